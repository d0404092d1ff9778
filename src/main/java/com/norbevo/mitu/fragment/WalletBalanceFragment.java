/*
 * Shows the balance for asset type 2 and links to its log and to withdrawal. initData posts type 2
 * to the assets endpoint and writes the returned data string unchanged into the text view, or
 * toasts the error message on failure.
 */
package com.norbevo.mitu.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.UserAssetsLogActivity;
import com.norbevo.mitu.activity.WithdrawActivity;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.Map;
import java.util.TreeMap;

public class WalletBalanceFragment extends BaseFragment {

    @BindView(R.id.userAssets)
    TextView mUserAssets;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_balance;
    }

    @Override
    protected void initData() {
        getMyAssets();
    }

    protected void getMyAssets() {
        Map<String, Object> param = new TreeMap<>();
        // Same asset type as the assets_type 2 passed to the log screen below, so both screens
        // refer to one asset.
        param.put("type", 2);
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

    @OnClick({R.id.userAssetsLogBtn, R.id.withdrawBtn})
    public void onViewClicked(View view) {
        // One handler serves both buttons and tells them apart by view id.
        switch (view.getId()) {
            case R.id.userAssetsLogBtn:
                ActivityUtils.startActivity(UserAssetsLogActivity.class, "assets_type", 2);
                break;
            case R.id.withdrawBtn:
                ActivityUtils.startActivity(WithdrawActivity.class);
                break;
        }
    }
}
