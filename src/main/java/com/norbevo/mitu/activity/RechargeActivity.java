/*
 * Shows the user's balance and a grid of recharge products, lets the user pick one, and submits an
 * order for it. When the order succeeds, the returned payment info opens the payment screen.
 * onResume reloads the balance and the product list every time the screen becomes visible. A
 * successful list load replaces the adapter data and selects the first product. The adapter holds
 * the current selection, which the item click listener sets and the submit handler reads.
 */
package com.norbevo.mitu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.RechargeCommodityAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.PayInfo;
import com.norbevo.mitu.entity.Basic.RechargeCommodity;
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
 * 充值
 */
@Page(name = "充值")
public class RechargeActivity extends BaseActivity {
    /**
     * Filled in by the generated binding class, not here.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.userAssets)
    TextView mUserAssets;
    /**
     * Holds both the product list and the selected position that the order uses.
     */
    RechargeCommodityAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, for example coming back from the payment screen, so
        // the balance and products are always fetched fresh.
        super.onResume();
        getMyAssets();
        getRechargeCommodityList();
    }

    @Override
    protected void initViews() {
        mTitleBar.setRightText("收支明细");
        mTitleBar.setRightClickListener(v -> {
            // Opens the transaction log with assets_type 1, the same type value that getMyAssets
            // asks for.
            ActivityUtils.startActivity(UserAssetsLogActivity.class, "assets_type", 1);
        });
        // Lays out the products as a grid three columns wide.
        WidgetUtils.initGridRecyclerView(mRecyclerView, 3, 0);
        mAdapter = new RechargeCommodityAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListeners() {
        mAdapter.setOnItemClickListener((itemView, item, position) -> {
            mAdapter.setSelectPosition(position);
        });
    }

    @OnClick({R.id.submitOrder})
    public void onClicked(View v) {
        // A negative position means no product is selected, so nothing is sent.
        if (mAdapter.getSelectPosition() < 0) {
            XToastUtils.toast("请选择商品");
            return;
        }
        Map<String, Object> params = new TreeMap<>();
        // The order carries only the chosen product's id. The server's reply decides the payment
        // details.
        params.put("recharge_commodity_id", mAdapter.getSelectItem().getRecharge_commodity_id());
        new HttpUtils().post(RechargeActivity.this, "mall/submitRechargeOrder", params, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                // The response data is parsed into a PayInfo and passed to the payment screen
                // under the extra key "pay_info".
                ActivityUtils.startActivity(PayActivity.class, "pay_info", JSONObject.parseObject(response.data, PayInfo.class));
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    /**
     * 获取我的资产额度
     */
    protected void getMyAssets() {
        Map<String, Object> params = new TreeMap<>();
        // Type 1 selects which asset balance is returned. The log screen opened from the title bar
        // uses the same value.
        params.put("type", 1);
        new HttpUtils().post(RechargeActivity.this, "user/getMyAssets", params, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                // The response data string is shown exactly as received, with no formatting.
                mUserAssets.setText(response.data);
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    /**
     * 获取充值商品列表
     */
    protected void getRechargeCommodityList() {
        Map<String, Object> params = new TreeMap<>();
        new HttpUtils().post(RechargeActivity.this, "mall/getRechargeCommodityList", params, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                // The data is parsed as a JSON array of RechargeCommodity objects.
                List<RechargeCommodity> data = JSONObject.parseArray(response.data, RechargeCommodity.class);
                mAdapter.refresh(data);
                // Each reload selects position 0, so any earlier choice is dropped and the first
                // product is preselected.
                mAdapter.setSelectPosition(0);
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }
}
