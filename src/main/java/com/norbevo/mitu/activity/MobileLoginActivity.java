/*
 * Logs in with a phone number and an SMS code. The send button posts the number to "login/smsSend"
 * and, on success, starts a 60-second countdown on that button. The login button checks both
 * fields and hands them to authLogin. authLogin chains three asynchronous steps: the Api login
 * call, then fetching the current user, then either IM login through TUILogin for registered
 * users, which opens MainActivity, or opening RegisterActivity for unregistered ones. Any failed
 * step shows a toast and leaves this screen open. mCountDownHelper is created in initViews and
 * cancelled in onDestroy, so onDestroy relies on initViews having run.
 */
package com.norbevo.mitu.activity;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbevo.mitu.R;
import com.norbevo.mitu.my.User;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.CountDownButtonHelper;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.Map;
import java.util.TreeMap;

@Page(name = "")
public class MobileLoginActivity extends BaseActivity {
    // Tencent IM SDKAppID
    private static final int IM_SDK_APP_ID = 0;

    @BindView(R.id.mobile)
    EditText mMobile;
    @BindView(R.id.mobileVerify)
    EditText mMobileVerify;
    @BindView(R.id.sendButton)
    RoundButton mSendButton;
    CountDownButtonHelper mCountDownHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_login;
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle("");
        // The countdown length is 60 seconds, and it is started only from the success callback of
        // the SMS request.
        mCountDownHelper = new CountDownButtonHelper(mSendButton, 60);
    }

    @OnClick({R.id.sendButton, R.id.loginButton})
    public void onViewClicked(View view) {
        // A TreeMap keeps the request parameters ordered by key, so "mobile" precedes "package"
        // and "platform_key".
        Map<String, Object> params = new TreeMap<>();
        switch (view.getId()) {
            case R.id.sendButton:
                // Only a completely empty field is rejected; whitespace or a malformed number
                // still goes to the server.
                if (mMobile.getText().toString().equals("")) {
                    XToastUtils.toast("请输入手机号");
                    return;
                }
                // The Editable itself is stored, not a String copy of the text.
                params.put("mobile", mMobile.getText());
                params.put("platform_key", "YOUR_PLATFORM_KEY");
                params.put("package", getPackageName());
                HttpUtils httpUtils = new HttpUtils();
                httpUtils.post(MobileLoginActivity.this, "login/smsSend", params, new Callback1() {
                    @Override
                    public void onSuccess(Response1 response) {
                        XToastUtils.toast(response.msg);
                        // A failed send shows the server message without starting the countdown.
                        mCountDownHelper.start();
                    }

                    @Override
                    public void onError(String msg) {
                        XToastUtils.toast(msg);
                    }
                });
                break;
            case R.id.loginButton:
                // The phone number is checked before the code, so at most one toast appears per
                // tap.
                if (mMobile.getText().toString().equals("")) {
                    XToastUtils.toast("请输入手机号");
                    return;
                } else if (mMobileVerify.getText().toString().equals("")) {
                    XToastUtils.toast("请输入短信验证码");
                    return;
                }
                params.put("mobile", mMobile.getText());
                params.put("mobile_verify", mMobileVerify.getText());
                // This marks the request as phone-based, unlike other providers the same authLogin
                // endpoint may take.
                params.put("provider", "mobile");
                authLogin(params);

        }
    }

    private void authLogin(Map<String, Object> params) {
        // Each step starts only from the previous step's success callback, so the user-info fields
        // read below come from getMyUser having just completed.
        Api.getInstance().authLogin(this, params, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                Api.getInstance().getMyUser(MobileLoginActivity.this, new TreeMap<>(), new Callback1() {
                    @Override
                    public void onSuccess(Response1 response) {
                        // The registration flag from the freshly loaded user info decides between
                        // IM login and the registration screen.
                        if (User.getInstance().getUserInfo().getIs_register()){
                            String userSig = User.getInstance().getUserInfo().getUser_sig();
                            // The IM login uses the identifier and signature that getMyUser stored
                            // in the User singleton.
                            TUILogin.login(getApplicationContext(), IM_SDK_APP_ID, User.getInstance().getUserInfo().getIm_identifier(), userSig, new TUICallback() {
                                @Override
                                public void onSuccess() {
                                    ActivityUtils.startActivity(MainActivity.class);
                                    // Finishing removes the login screen, so going back from the
                                    // main screen does not return here.
                                    MobileLoginActivity.this.finish();
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    // On IM failure the activity stays open, and the user can tap
                                    // login again to repeat the whole chain.
                                    Log.d("login", "登录失败");
                                    XToastUtils.toast("登录失败");
                                }
                            });
                        }else {
                            ActivityUtils.startActivity(RegisterActivity.class);
                            MobileLoginActivity.this.finish();
                        }
                    }
                    @Override
                    public void onError(String msg) {
                        XToastUtils.toast(msg);
                    }
                });
            }
            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This stops the countdown so it no longer updates a button whose activity is gone.
        mCountDownHelper.cancel();
    }
}
