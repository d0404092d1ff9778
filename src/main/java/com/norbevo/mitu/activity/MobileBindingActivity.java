/*
 * Binds a mobile number to the logged-in account in two steps, both handled by onViewClicked. The
 * send button requests an SMS code and, once the server accepts, starts a 60-second countdown on
 * that button. The binding button sends the number and code through Api.binding, then reloads the
 * user with getMyUser and closes the page whatever the reload's outcome. The countdown helper is
 * created in initViews and cancelled in onDestroy.
 */
package com.norbevo.mitu.activity;

import android.view.View;
import android.widget.EditText;

import com.norbevo.mitu.R;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.CountDownButtonHelper;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import java.util.Map;
import java.util.TreeMap;

/**
 * 手机号绑定：短信验证码验证后绑定到当前账号。Fields and clicks are wired by
 * MobileBindingActivity_ViewBinding.
 */
@Page(name = "手机号绑定")
public class MobileBindingActivity extends BaseActivity {

    EditText mMobile;
    EditText mMobileVerify;
    RoundButton mSendButton;
    CountDownButtonHelper mCountDownHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_binding;
    }

    @Override
    protected void initViews() {
        // mSendButton is already set here because BaseActivity's onCreate calls ButterKnife.bind
        // before initViews. The countdown lasts 60 seconds.
        mCountDownHelper = new CountDownButtonHelper(mSendButton, 60);
    }

    public void onViewClicked(View view) {
        // A new map is built on each click, and each branch fills only its own keys.
        Map<String, Object> params = new TreeMap<>();
        switch (view.getId()) {
            case R.id.sendButton:
                // Only an empty field is rejected; the number's format is not checked here.
                if (mMobile.getText().toString().equals("")) {
                    XToastUtils.toast("请输入手机号");
                    return;
                }
                // The Editable from the field is put in the map as it is, not converted to a
                // String.
                params.put("mobile", mMobile.getText());
                params.put("platform_key", "YOUR_PLATFORM_KEY");
                params.put("package", getPackageName());
                new HttpUtils().post(MobileBindingActivity.this, "login/smsSend", params, new Callback1() {
                    @Override
                    public void onSuccess(Response1 response) {
                        XToastUtils.toast(response.msg);
                        // The countdown starts only after a successful send, so after a failed
                        // send the button can be pressed again at once.
                        mCountDownHelper.start();
                    }

                    @Override
                    public void onError(String msg) {
                        XToastUtils.toast(msg);
                    }
                });
                break;
            case R.id.bindingButton:
                if (mMobile.getText().toString().equals("")) {
                    XToastUtils.toast("请输入手机号");
                    return;
                } else if (mMobileVerify.getText().toString().equals("")) {
                    XToastUtils.toast("请输入短信验证码");
                    return;
                }
                // The code goes out as mobile_verify, together with the number, under provider
                // "mobile".
                params.put("provider", "mobile");
                params.put("mobile", mMobile.getText());
                params.put("mobile_verify", mMobileVerify.getText());
                Api.getInstance().binding(MobileBindingActivity.this, params, new Callback1() {
                    @Override
                    public void onSuccess(Response1 res) {
                        XToastUtils.toast(res.msg);
                        // The reloaded user updates the account security rows through their listener.
                        Api.getInstance().getMyUser(MobileBindingActivity.this, new TreeMap<>(), new Callback1() {
                            @Override
                            public void onSuccess(Response1 res) {
                                // The page closes whether the reload succeeds or fails, because
                                // the binding itself has already succeeded.
                                finish();
                            }

                            @Override
                            public void onError(String err) {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(String err) {
                        // On a failed binding the page stays open with its inputs kept, so the
                        // user can correct them.
                        XToastUtils.toast(err);
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the button after the page is gone.
        mCountDownHelper.cancel();
    }
}
