/*
 * Shows the balance for asset type 1 and a grid of recharge items the user picks from before
 * ordering. initData sends the balance and item-list requests separately, and neither depends on
 * the other. Loading the list selects its first entry, and tapping an item moves the selection.
 * Submitting posts the selected item's id and, on success, opens the payment screen with the
 * parsed payment info.
 */
package com.norbevo.mitu.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.RechargeCommodityAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.PayActivity;
import com.norbevo.mitu.activity.UserAssetsLogActivity;
import com.norbevo.mitu.entity.Basic.PayInfo;
import com.norbevo.mitu.entity.Basic.RechargeCommodity;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WalletIconFragment extends BaseFragment {

    @BindView(R.id.userAssets)
    TextView mUserAssets;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    RechargeCommodityAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_icon;
    }

    @Override
    protected void initViews() {
        // Three-column grid of recharge items.
        WidgetUtils.initGridRecyclerView(mRecyclerView,3,0);
        mAdapter = new RechargeCommodityAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getMyAssets();
        getRechargeCommodityList();
    }
    @Override
    protected void initListeners() {
        // The adapter holds the selection, and the submit branch reads it back from there.
        mAdapter.setOnItemClickListener((view, item, position) -> mAdapter.setSelectPosition(position));
    }

    protected void getMyAssets() {
        Map<String, Object> param = new TreeMap<>();
        // Type 1 matches the assets_type 1 passed to the log screen below.
        param.put("type", 1);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.post(getContext(), "user/getMyAssets", param, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                mUserAssets.setText(response.data);
            }
            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    protected void getRechargeCommodityList() {
        // The item list takes no parameters; the empty map still goes through the same post call.
        Map<String, Object> param = new TreeMap<>();
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.post(getContext(), "mall/getRechargeCommodityList", param, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                List<RechargeCommodity> list = JSONObject.parseArray(response.data, RechargeCommodity.class);
                mAdapter.refresh(list);
                // Preselecting the first item lets the user submit without tapping once the list
                // has loaded.
                mAdapter.setSelectPosition(0);
            }
            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    @OnClick({R.id.submitOrderBtn, R.id.userAssetsLogBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitOrderBtn:
                // A negative position means nothing is selected, so a prompt is shown and no order
                // is sent.
                if (mAdapter.getSelectPosition()<0) {
                    XToastUtils.toast("请选择商品");
                    return;
                }
                Map<String, Object> param = new TreeMap<>();
                param.put("recharge_commodity_id", mAdapter.getSelectItem().getRecharge_commodity_id());
                HttpUtils httpUtils = new HttpUtils();
                httpUtils.post(getContext(), "mall/submitRechargeOrder", param, new Callback1() {
                    @Override
                    public void onSuccess(Response1 response) {
                        // The response data is parsed into PayInfo and passed as the pay_info
                        // extra; the fragment does nothing more with the order.
                        ActivityUtils.startActivity(PayActivity.class, "pay_info", JSONObject.parseObject(response.data, PayInfo.class));
                    }
                    @Override
                    public void onError(String msg) {
                        XToastUtils.toast(msg);
                    }
                });
                break;
            case R.id.userAssetsLogBtn:
                ActivityUtils.startActivity(UserAssetsLogActivity.class, "assets_type", 1);
                break;
        }
    }
}
