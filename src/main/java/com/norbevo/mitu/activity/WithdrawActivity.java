/*
 * Shows the balance of asset type 2 when the screen opens, and posts a withdrawal of a typed
 * amount to an Alipay account under a real name. The three inputs are only checked for being empty
 * before user/withdraw is called. On success the server's message is shown and the screen closes;
 * on error the inputs are kept. The title bar's 提现记录 opens the withdrawal history.
 */
package com.norbevo.mitu.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.norbevo.mitu.R;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 提现：余额（资产类型 2）提现到支付宝
 */
@Page(name = "提现")
public class WithdrawActivity extends BaseActivity {

    /**
     * Shows response.data from user/getMyAssets as it arrives, without any formatting.
     */
    TextView mUserAssets;
    EditText mMoney;
    EditText mRealName;
    EditText mAlipayAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initViews() {
        mUserAssets = findViewById(R.id.userAssets);
        mMoney = findViewById(R.id.money);
        mRealName = findViewById(R.id.realName);
        mAlipayAccount = findViewById(R.id.alipayAccount);
        mTitleBar.setRightText("提现记录");
        // Opens the history screen without any parameters.
        mTitleBar.setRightClickListener(v -> ActivityUtils.startActivity(WithdrawListActivity.class));
    }

    @Override
    protected void initData() {
        // The balance is fetched once here and not again after a withdrawal, since a successful
        // withdrawal closes the screen.
        getMyAssets();
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.withdrawBtn).setOnClickListener(v -> {
            // Fields are checked in order, so only the first empty one is reported. The amount is
            // not compared with the shown balance here.
            if (mMoney.getText().toString().equals("")) {
                XToastUtils.toast("请输入提现金额");
                return;
            } else if (mRealName.getText().toString().equals("")) {
                XToastUtils.toast("请输入真实姓名");
                return;
            } else if (mAlipayAccount.getText().toString().equals("")) {
                XToastUtils.toast("请输入支付宝账号");
                return;
            }
            // The keys are money, real_name and alipay_account, each filled from its input.
            Map<String, Object> params = new TreeMap<>();
            params.put("money", mMoney.getText());
            params.put("real_name", mRealName.getText());
            params.put("alipay_account", mAlipayAccount.getText());
            new HttpUtils().post(this, "user/withdraw", params, new Callback1() {
                @Override
                public void onSuccess(Response1 response) {
                    XToastUtils.toast(response.msg);
                    finish();
                }

                @Override
                public void onError(String msg) {
                    XToastUtils.toast(msg);
                }
            });
        });
    }

    protected void getMyAssets() {
        Map<String, Object> param = new TreeMap<>();
        // The type value selects which asset user/getMyAssets reports.
        param.put("type", 2);
        new HttpUtils().post(this, "user/getMyAssets", param, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                mUserAssets.setText(response.data);
            }

            @Override
            public void onError(String msg) {
                // On failure the balance text stays as it was in the layout.
                XToastUtils.toast(msg);
            }
        });
    }
}
