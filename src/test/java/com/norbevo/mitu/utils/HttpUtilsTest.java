package com.norbevo.mitu.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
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

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The HTTP layer's rules, against a tiny server: failure codes, the login token, logout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the HTTP layer needs only XUI's context, set below
public class HttpUtilsTest {

    private HttpServer server;
    /** The token header of each request, "" when absent. */
    private final List<String> tokens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        XUI.init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String token = exchange.getRequestHeaders().getFirst("token");
            synchronized (tokens) {
                tokens.add(token == null ? "" : token);
            }
            String path = exchange.getRequestURI().getPath();
            String answer = path.equals("/login/authLogin") ? "{\"code\":1,\"msg\":\"ok\",\"data\":{\"token\":\"t-42\"}}"
                    : path.equals("/user/fail") ? "{\"code\":0,\"msg\":\"余额不足\",\"data\":null}"
                    : "{\"code\":1,\"msg\":\"ok\",\"data\":{\"n\":1}}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty(HttpUtils.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        TokenUtils.handleLogoutSuccess();
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty(HttpUtils.BASE_URL_PROPERTY);
    }

    /** Posts through the given call and idles the main looper until its callback arrives. */
    private String[] await(java.util.function.Consumer<Callback1> call) throws InterruptedException {
        String[] result = new String[2]; // {data of onSuccess, message of onError}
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

    private String[] post(String path) throws InterruptedException {
        return await(cb -> new HttpUtils().post(RuntimeEnvironment.getApplication(), path, new TreeMap<String, Object>(), cb));
    }

    @Test
    public void failureCodeReachesOnErrorWithItsMessage() throws Exception {
        String[] result = post("user/fail");
        assertNull(result[0]);
        assertEquals("余额不足", result[1]);
    }

    @Test
    public void tokenGoesWithEachRequestAfterLogin() throws Exception {
        post("config/getConfig");
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("mobile", "13800000000");
        await(cb -> Api.getInstance().authLogin(RuntimeEnvironment.getApplication(), params, cb));
        assertTrue(TokenUtils.hasToken());
        assertEquals("{\"n\":1}", post("user/getHomeList")[0]);
        post("user/getSignIn");
        assertEquals(List.of("", "", "t-42", "t-42"), tokens);
    }

    @Test
    public void logoutClearsTheToken() throws Exception {
        await(cb -> Api.getInstance().authLogin(RuntimeEnvironment.getApplication(), new TreeMap<String, Object>(), cb));
        post("user/outLogin");
        TokenUtils.handleLogoutSuccess();
        assertFalse(TokenUtils.hasToken());
        post("user/getHomeList");
        assertEquals(List.of("", "t-42", ""), tokens);
    }
}
