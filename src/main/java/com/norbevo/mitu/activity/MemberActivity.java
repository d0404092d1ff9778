/*
 * Member page that loads member commodities and member powers in one request. The commodities are
 * shown in a horizontal list and the powers in a three-column grid. Tapping a commodity only
 * changes the adapter's selected position. The submit button reads that selection, submits an
 * order for its id and opens PayActivity with the parsed PayInfo.
 */
package com.norbevo.mitu.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.MemberCommodityAdapter;
import com.norbevo.mitu.Adapter.MemberPowerAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.MemberCommodity;
import com.norbevo.mitu.entity.Basic.MemberPower;
import com.norbevo.mitu.entity.Basic.PayInfo;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 会员中心：会员套餐和会员特权，选中套餐后下单并去支付
 */
@Page(name = "会员中心")
public class MemberActivity extends BaseActivity {

    RecyclerView mCommodityRecyclerView;
    RecyclerView mPowerRecyclerView;
    MemberCommodityAdapter mCommodityAdapter;
    MemberPowerAdapter mPowerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    protected void initViews() {
        mCommodityRecyclerView = findViewById(R.id.commodityRecyclerView);
        mPowerRecyclerView = findViewById(R.id.powerRecyclerView);
        mCommodityRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mCommodityAdapter = new MemberCommodityAdapter();
        mCommodityRecyclerView.setAdapter(mCommodityAdapter);
        // Powers are laid out in three columns.
        WidgetUtils.initGridRecyclerView(mPowerRecyclerView, 3, 0);
        mPowerAdapter = new MemberPowerAdapter();
        mPowerRecyclerView.setAdapter(mPowerAdapter);
    }

    @Override
    protected void initData() {
        new HttpUtils().post(this, "mall/getMemberCommodityList", new TreeMap<>(), true, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                // Both lists come from the same data object, under the keys member_commodity_list
                // and member_power_list.
                JSONObject data = JSONObject.parseObject(response.data);
                List<MemberCommodity> commodities = JSONObject.parseArray(data.getString("member_commodity_list"), MemberCommodity.class);
                List<MemberPower> powers = JSONObject.parseArray(data.getString("member_power_list"), MemberPower.class);
                mCommodityAdapter.refresh(commodities);
                // As in the member dialog, the second commodity is preselected.
                mCommodityAdapter.setSelectPosition(1);
                mPowerAdapter.refresh(powers);
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    @Override
    protected void initListeners() {
        // A tap only moves the selection; no request is sent until submit is pressed.
        mCommodityAdapter.setOnItemClickListener((itemView, item, position) -> mCommodityAdapter.setSelectPosition(position));
        findViewById(R.id.submit_order_button).setOnClickListener(v -> {
            // A negative position means nothing is selected, which happens only before the list
            // has loaded and preselected an item.
            if (mCommodityAdapter.getSelectPosition() < 0) {
                XToastUtils.toast("请选择套餐");
                return;
            }
            Map<String, Object> params = new TreeMap<>();
            // The order is made for the selected commodity's id; the price is not sent from here.
            params.put("member_commodity_id", mCommodityAdapter.getSelectItem().getMember_commodity_id());
            new HttpUtils().post(this, "mall/submitMemberOrder", params, new Callback1() {
                @Override
                public void onSuccess(Response1 response) {
                    // The PayInfo object is passed as the "pay_info" extra, and this page stays
                    // open beneath the pay page.
                    ActivityUtils.startActivity(PayActivity.class, "pay_info", JSONObject.parseObject(response.data, PayInfo.class));
                }

                @Override
                public void onError(String msg) {
                    XToastUtils.toast(msg);
                }
            });
        });
    }
}
