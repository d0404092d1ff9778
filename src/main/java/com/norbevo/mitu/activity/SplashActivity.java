/*
 * Runs the launch flow. On the first launch the privacy dialog must be confirmed before anything
 * else; then share settings are configured and the server config is fetched. Only after the config
 * is stored in GlobalConfig and the city picker's data is set does startSplash(true) let the
 * splash finish. onSplashFinished then routes the user by token, profile and IM login. Each step
 * starts the next from its callback, so the order is fixed by the callbacks rather than by the
 * calls in onCreateActivity.
 */
package com.norbevo.mitu.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.Config;
import com.norbevo.mitu.model.CityCenter;
import com.norbevo.mitu.my.GlobalConfig;
import com.norbevo.mitu.my.User;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.PrivacyUtils;
import com.norbevo.mitu.utils.Sdkinit.UMengInit;
import com.norbevo.mitu.utils.SettingSPUtils;
import com.norbevo.mitu.utils.TokenUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.umeng.socialize.PlatformConfig;
import com.xuexiang.citypicker.CityPicker;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.activity.BaseSplashActivity;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 初始化页面
 *
 */
public class SplashActivity extends BaseSplashActivity {

    @Override
    protected long getSplashDurationMillis() {
        return 500;
    }

    @Override
    protected void onCreateActivity() {
        StatusBarUtils.translucent(this);
        StatusBarUtils.fullScreen(this);
        SettingSPUtils spUtils = SettingSPUtils.getInstance();
        boolean isFirstOpen = spUtils.isFirstOpen();

        // 第一次进入APP，展示隐私政策和用户协议
        if (isFirstOpen) {
            // 1.用默认的theme
            setTheme(R.style.AppTheme);
            // 2.展示隐私政策和用户协议
            PrivacyUtils.showPrivacyDialog(SplashActivity.this, (dialog, which) -> {
                // The first-open flag is cleared only inside this callback, so if the callback
                // never runs the dialog is shown again on the next launch.
                spUtils.setIsFirstOpen(false);
                // 3.再初始化
                init();
            }, "init");
        } else {
            //3.初始化
            init();
        }
    }
    /**
     * 初始化，友盟分享
     */
    public void init() {
        //友盟分享
        UMengInit.init(this);
        // Share setup runs once per launch, after the privacy step and before the config request.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.norbevo.mitu.fileprovider");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.norbevo.mitu.fileprovider");

        getGlobalConfig();
    }

    public void getGlobalConfig() {
        HttpUtils httpUtils = new HttpUtils();
        Map<String, Object> map = new TreeMap<>();
        // Posts with an empty parameter map; the route alone selects the data.
        httpUtils.post(this, "config/getConfig", map, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                // The config is stored in the GlobalConfig singleton first, because the city data
                // below is read back from it.
                Config config = JSONObject.parseObject(response.data, Config.class);
                GlobalConfig globalConfig = GlobalConfig.getInstance();
                globalConfig.setConfig(config);


                CityCenter cityCenter = new CityCenter();
                // All cities go on this instance while hot cities go through a static setter; the
                // instance is then registered with the picker.
                cityCenter.setAllCities(globalConfig.getConfig().getAll_cities());
                CityCenter.setHotCities(globalConfig.getConfig().getHot_cities());
                CityPicker.setICityCenter(cityCenter);

                // Reached only on success, so the splash cannot end without a stored config.
                startSplash(true);
            }

            @Override
            public void onError(String msg) {
                // Failure sends the same request again at once, with no delay or count, so the app
                // stays on the splash until the server answers.
                getGlobalConfig();
            }
        });
    }


    /**
     * Routing rule: no token goes to login. With a token, the profile is fetched: unregistered
     * users go to registration, and registered users log in to IM before reaching the main page. A
     * failed profile fetch shows its message and goes to login.
     */
    @Override
    protected void onSplashFinished() {
        if (TokenUtils.hasToken()) {
            Api.getInstance().getMyUser(this, new TreeMap<>(), new Callback1() {
                @Override
                public void onSuccess(Response1 response) {
                    // The response object is not read; the branch uses the User singleton's
                    // profile.
                    if (User.getInstance().getUserInfo().getIs_register()){
                        // The user signature comes from the server with the profile.
                        String userSig = User.getInstance().getUserInfo().getUser_sig();
                       TUILogin.login(getApplicationContext(),
                               0, // SDKAppID placeholder
                               User.getInstance().getUserInfo().getIm_identifier(),
                               userSig,
                                new TUICallback(){
                                    @Override
                                    public void onSuccess() {
                                        // The main page opens only after the IM login succeeds.
                                        ActivityUtils.startActivity(MainActivity.class);
                                        finish();
                                    }
                                    @Override
                                    public void onError(int code, String msg) {
                                        Log.d("login","登录失败");
                                        // A failed IM login restarts the whole routing, refetching
                                        // the profile and trying again, with no delay or count.
                                        onSplashFinished();
                                    }
                                });

                    }else {
                        //未注册
                        ActivityUtils.startActivity(RegisterActivity.class);
                        finish();
                    }
                }

                @Override
                public void onError(String msg) {
                    XToastUtils.toast(msg);
                    ActivityUtils.startActivity(LoginActivity.class);
                    finish();
                }
            });
        } else {
            ActivityUtils.startActivity(LoginActivity.class);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
