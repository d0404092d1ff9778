package com.norbevo.mitu.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.norbevo.mitu.my.User;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xui.XUI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

import backend.Backend;

/**
 * The HTTP layer's rules against the backend stand-in: failure codes, the login token, logout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the HTTP layer needs only XUI's context, set below
public class HttpUtilsTest {


    private static final String MOBILE = "13800000001";
    private Backend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        XUI.init(app);
        backend = Backend.start(0);
        System.setProperty(HttpUtils.BASE_URL_PROPERTY, "http://127.0.0.1:" + backend.port() + "/");
        TokenUtils.handleLogoutSuccess();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(HttpUtils.BASE_URL_PROPERTY);
    }

    /** Runs the call and idles the main looper until its callback: {data of onSuccess, message of onError}. */
    private String[] await(Consumer<Callback1> call) throws InterruptedException {
        String[] result = new String[2];
        boolean[] done = {false};
        call.accept(new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                result[0] = response.data;
                done[0] = true;
            }

            @Override
            public void onError(String msg) {
                result[1] = msg;
                done[0] = true;
            }
        });
        for (int i = 0; i < 1000 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("no callback", done[0]);
        return result;
    }

    private String[] post(String path, Map<String, Object> params) throws InterruptedException {
        return await(cb -> new HttpUtils().post(app, path, params, cb));
    }

    private String[] logIn(String code) throws InterruptedException {
        Map<String, Object> params = new TreeMap<>();
        params.put("mobile", MOBILE);
        if (code == null) {
            post("login/smsSend", params);
            code = backend.smsCode(MOBILE);
        }
        params.put("mobile_verify", code);
        params.put("provider", "mobile");
        return await(cb -> Api.getInstance().authLogin(app, params, cb));
    }

    @Test
    public void failureCodeReachesOnErrorWithItsMessage() throws Exception {
        String[] result = logIn("0000");
        assertNull(result[0]);
        assertEquals("验证码错误", result[1]);
        assertFalse(TokenUtils.hasToken());
    }

    @Test
    public void tokenGoesWithEachRequestAfterLogin() throws Exception {
        assertEquals("请先登录", post("user/getMyUserInfo", new TreeMap<>())[1]);
        logIn(null);
        assertTrue(TokenUtils.hasToken());
        assertNull(await(cb -> Api.getInstance().getMyUser(app, new TreeMap<>(), cb))[1]);
        assertEquals(MOBILE, User.getInstance().getUserInfo().getMobile());
        assertNull(post("user/getSignIn", new TreeMap<>())[1]);
    }

    @Test
    public void logoutClearsTheToken() throws Exception {
        logIn(null);
        TokenUtils.handleLogoutSuccess();
        assertFalse(TokenUtils.hasToken());
        assertEquals("请先登录", post("user/getMyUserInfo", new TreeMap<>())[1]);
    }
}
