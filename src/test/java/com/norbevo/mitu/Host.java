package com.norbevo.mitu;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.entity.Basic.Config;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.model.CityCenter;
import com.norbevo.mitu.my.GlobalConfig;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.HttpUtils;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.citypicker.CityPicker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.Backend;

/**
 * The phone's part under Robolectric, for the start and the tests: the backend stand-in on a free
 * loopback port with the app's settings pointed at it, the screens the app starts brought up as the
 * system would, and the main looper run while answers come in from other threads.
 */
public final class Host {
    private static Backend backend;

    private Host() {
    }

    /** The backend stand-in of this run, started on first use. */
    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException("the backend stand-in did not start", e);
            }
            String port = String.valueOf(backend.port());
            System.setProperty("mitu.api.base", "http://127.0.0.1:" + port + "/");
            // the hosts that the code names (update check, web pages) reach the stand-in through a proxy
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
        }
        return backend;
    }

    /** Runs the main looper for about ms, its clock keeping pace with the threads that answer. */
    public static void idle(long ms) {
        for (long t = 0; t < ms; t += 20) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Runs the main looper until the condition holds, for 10 s at most; tells whether it held. */
    public static boolean until(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) return true;
            idle(20);
        }
        return condition.getAsBoolean();
    }

    /** Brings up the screen that the intent names, as the system would start it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // ButterKnife takes clicks again once a task it posts runs; the end of an earlier test may have dropped that task
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no screen " + intent.getComponent(), e);
        }
    }

    /** The next screen that the app started, brought up; null when it started none. */
    public static <T extends Activity> T next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /**
     * Makes a registered user through the app's own login and registration calls (SMS code, login,
     * setBasic, getMyUser) and logs them into the IM stand-in, as the login screens would; the app is
     * left logged in as them. Mobile numbers are 11 digits starting with 1; use a new one per user.
     */
    public static User signIn(String mobile, String name, int gender, String city) {
        backend();
        Context context = RuntimeEnvironment.getApplication();
        Map<String, Object> params = new TreeMap<>();
        params.put("mobile", mobile);
        call(callback -> new HttpUtils().post(context, "login/smsSend", params, callback));
        params.put("mobile_verify", backend.lastSmsCode());
        params.put("provider", "mobile");
        call(callback -> Api.getInstance().authLogin(context, params, callback));
        Map<String, Object> basic = new TreeMap<>();
        basic.put("name", name);
        basic.put("gender", gender);
        basic.put("city", city);
        basic.put("birthdate", "1995-06-01");
        basic.put("avatar", "http://127.0.0.1:" + backend.port() + "/static/" + mobile + ".png");
        call(callback -> new HttpUtils().post(context, "user/setBasic", basic, callback));
        call(callback -> Api.getInstance().getMyUser(context, new TreeMap<>(), callback));
        User user = com.norbevo.mitu.my.User.getInstance().getUserInfo();
        boolean[] in = {false};
        TUILogin.login(context, 0, user.getIm_identifier(), user.getUser_sig(), new TUICallback() {
            @Override
            public void onSuccess() {
                in[0] = true;
            }

            @Override
            public void onError(int code, String msg) {
                throw new IllegalStateException("IM login failed: " + msg);
            }
        });
        until(() -> in[0]);
        return user;
    }

    /** Keeps the config as SplashActivity does before any screen opens: the lists and the city picker's cities. */
    public static void config() {
        Config config = JSONObject.parseObject(call(callback -> new HttpUtils().post(RuntimeEnvironment.getApplication(),
                "config/getConfig", new TreeMap<>(), callback)).data, Config.class);
        GlobalConfig.getInstance().setConfig(config);
        CityCenter center = new CityCenter();
        center.setAllCities(config.getAll_cities());
        CityCenter.setHotCities(config.getHot_cities());
        CityPicker.setICityCenter(center);
    }

    /** Makes a request through the app's own HTTP layer and waits for its answer; fails on an error. */
    public static Response1 call(Consumer<Callback1> request) {
        Response1[] answer = {null};
        String[] error = {null};
        request.accept(new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                answer[0] = response;
            }

            @Override
            public void onError(String msg) {
                error[0] = msg == null ? "error" : msg;
            }
        });
        until(() -> answer[0] != null || error[0] != null);
        if (answer[0] == null) throw new IllegalStateException("request failed: " + error[0]);
        return answer[0];
    }

    /** Adds the texts shown under view (visible text views, in order) to texts. */
    public static List<String> texts(View view, List<String> texts) {
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }
}
