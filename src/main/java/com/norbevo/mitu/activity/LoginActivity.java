/*
 * Login screen with three entries. The mobile button hands off to MobileLoginActivity. The WeChat
 * and QQ buttons ask UMShareAPI for that platform's user info, and authListener turns the result
 * into a provider name and an authResult object for authLogin. authLogin chains three steps:
 * Api.authLogin, then Api.getMyUser to load the user, then either Tencent IM login followed by
 * MainActivity for registered users, or RegisterActivity for the rest. A failure at any step only
 * shows a toast, and the login page stays open.
 */
package com.norbevo.mitu.activity;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.R;
import com.norbevo.mitu.my.User;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 登录：手机号登录，或微信、QQ授权登录
 */
@Page(name = "登录")
public class LoginActivity extends BaseActivity {
    // Tencent IM SDKAppID
    private static final int IM_SDK_APP_ID = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initListeners() {
        // finish closes this page once mobile login is opened, so pressing back there does not
        // return here.
        findViewById(R.id.mobileLogin).setOnClickListener(v -> {
            ActivityUtils.startActivity(MobileLoginActivity.class);
            finish();
        });
        // The result reaches authListener, which both buttons share.
        findViewById(R.id.wechatLogin).setOnClickListener(v -> UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener));
        findViewById(R.id.qqLogin).setOnClickListener(v -> UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener));
    }

    /**
     * Receives the WeChat or QQ authorization and logs in with it.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only WEIXIN and QQ fill provider and authResult.
            Map<String, Object> params = new TreeMap<>();
            JSONObject authResult = new JSONObject();
            // WeChat sends both unionid and openid, while QQ sends only openid.
            switch (platform) {
                case WEIXIN:
                    params.put("provider", "wechat");
                    authResult.put("unionid", data.get("unionid"));
                    authResult.put("openid", data.get("openid"));
                    break;
                case QQ:
                    params.put("provider", "qq");
                    authResult.put("openid", data.get("openid"));
                    break;
            }
            // authResult goes in as a nested JSON object, not as a string.
            params.put("authResult", authResult);
            authLogin(params);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            XToastUtils.toast(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            XToastUtils.toast("已取消授权");
        }
    };

    /**
     * Registered users log in to IM and reach the main page; the others complete their profile.
     */
    private void authLogin(Map<String, Object> params) {
        Api.getInstance().authLogin(this, params, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                // getMyUser starts only after authLogin succeeds, and the user data is read only
                // in its success callback.
                Api.getInstance().getMyUser(LoginActivity.this, new TreeMap<>(), new Callback1() {
                    @Override
                    public void onSuccess(Response1 response) {
                        // The registration flag picks the route: true leads to IM login and the
                        // main page, false to RegisterActivity.
                        if (User.getInstance().getUserInfo().getIs_register()) {
                            String userSig = User.getInstance().getUserInfo().getUser_sig();
                            // The main page opens only after IM login succeeds, using the loaded
                            // user's IM identifier and user signature.
                            TUILogin.login(getApplicationContext(), IM_SDK_APP_ID, User.getInstance().getUserInfo().getIm_identifier(), userSig, new TUICallback() {
                                @Override
                                public void onSuccess() {
                                    ActivityUtils.startActivity(MainActivity.class);
                                    finish();
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    // On IM failure the page stays open, so the user can try
                                    // again.
                                    Log.d("login", "登录失败");
                                    XToastUtils.toast("登录失败");
                                }
                            });
                        } else {
                            ActivityUtils.startActivity(RegisterActivity.class);
                            finish();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result of an authorization done in another app comes back to this page, and
        // UMShareAPI needs it to finish.
        super.onActivityResult(requestCode, resultCode, data);
        // The authorization started in another app comes back through UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Frees what UMShareAPI holds for this activity before it is destroyed.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }
}
