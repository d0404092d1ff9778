/*
 * Drives HttpUtils and Api calls through a Callback1 and waits for the answer, checking how an
 * error code, the login token and logout show up in the callbacks and in TokenUtils.
 */
package com.norbevo.mitu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.norbevo.mitu.Host;
import com.norbevo.mitu.my.User;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

/**
 * The HTTP layer's rules against the backend stand-in: failure codes, the login token, logout.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the call until its callback: {data of onSuccess, message of onError}. */
    private static String[] await(Consumer<Callback1> call) {
        // One-element arrays hold the result and the flag because the anonymous callback can only
        // capture effectively final locals; result[0] is set on success, result[1] on error.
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
        // A false return from Host.until fails the test as no callback.
        assertTrue("no callback", Host.until(() -> done[0]));
        return result;
    }

    private String[] post(String path) {
        return await(cb -> new HttpUtils().post(app, path, new TreeMap<String, Object>(), cb));
    }

    /** Logs in through Api.authLogin with the SMS code, or with code when it is given. */
    private String[] logIn(String mobile, String code) {
        Map<String, Object> params = new TreeMap<>();
        params.put("mobile", mobile);
        if (code == null) {
            await(cb -> new HttpUtils().post(app, "login/smsSend", params, cb));
            // With no code given, an SMS is requested first and its code read back from the
            // backend for this mobile.
            code = Host.backend().smsCode(mobile);
        }
        params.put("mobile_verify", code);
        params.put("provider", "mobile");
        return await(cb -> Api.getInstance().authLogin(app, params, cb));
    }

    @Test
    public void failureCodeReachesOnErrorWithItsMessage() {
        Host.backend();
        // 0000 is sent as the code and must fail: onError gets the backend's message, and no token
        // is kept.
        String[] result = logIn("13800000101", "0000");
        assertNull(result[0]);
        assertEquals("验证码错误", result[1]);
        assertFalse(TokenUtils.hasToken());
    }

    @Test
    public void tokenGoesWithEachRequestAfterLogin() {
        Host.backend();
        // Before login the request ends in onError with "请先登录"; after login the same kind of
        // request must succeed, shown by a null error.
        assertEquals("请先登录", post("user/getMyUserInfo")[1]);
        logIn("13800000102", null);
        assertNull(await(cb -> Api.getInstance().getMyUser(app, new TreeMap<>(), cb))[1]);
        assertEquals("13800000102", User.getInstance().getUserInfo().getMobile());
        assertNull(post("user/getSignIn")[1]);
    }

    @Test
    public void logoutClearsTheToken() {
        Host.backend();
        logIn("13800000103", null);
        // Clears the token locally, so the next request is refused just as before login.
        TokenUtils.handleLogoutSuccess();
        assertFalse(TokenUtils.hasToken());
        assertEquals("请先登录", post("user/getMyUserInfo")[1]);
    }
}
