/*
 * Runs each post on a shared cached thread pool. The URL, the JSON body and the token are fixed on
 * the calling thread. The request and the envelope parsing run on a worker thread. The outcome is
 * then posted to the main looper, where the optional loading dialog closes and one callback method
 * runs, once per post.
 */
package com.norbevo.mitu.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts to the backend. The body is the params as a JSON object, with the login token in the
 * "token" header. The answer is the envelope {code, msg, data}: code 1 calls onSuccess, any other
 * code onError(msg), as does a failed request. Callbacks run on the main thread.
 */
public class HttpUtils {

    /**
     * The system property that sets the backend's base URL.
     */
    public static final String BASE_URL_PROPERTY = "mitu.api.base";
    /**
     * Used when the system property is unset. getBaseUrl adds a trailing slash to either value if
     * it lacks one.
     */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
    public static final int CODE_SUCCESS = 1;

    /**
     * A cached pool makes threads as needed and reuses idle ones, so concurrent posts don't queue
     * behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so callbacks run on the main thread whichever thread called post.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public void post(Context context, String path, Map<String, ?> params, Callback1 callback) {
        post(context, path, params, false, callback);
    }

    /**
     * @param showLoading shows a loading dialog while the request runs, when context is an Activity
     */
    public void post(Context context, String path, Map<String, ?> params, boolean showLoading, Callback1 callback) {
        MiniLoadingDialog loading = null;
        // A dialog needs an Activity window, so any other context skips the dialog even when
        // showLoading is true.
        if (showLoading && context instanceof Activity) {
            loading = WidgetUtils.getMiniLoadingDialog(context, "加载中...");
            loading.show();
        }
        // An effectively final copy, so the lambdas below can capture it.
        MiniLoadingDialog dialog = loading;
        String url = path.startsWith("http://") || path.startsWith("https://") ? path : getBaseUrl() + path;
        String body = toBody(params);
        // The token is read when post is called, so a token saved later, as authLogin does,
        // applies only to later posts.
        String token = TokenUtils.getToken();
        EXECUTOR.execute(() -> {
            Response1 response = null;
            String error;
            try {
                response = parse(request(url, body, token));
                // code is an Integer, so the null check avoids an unboxing error. A missing code
                // counts as failure, with msg as the error: {"code":0,"msg":"x"} leads to
                // onError("x").
                error = response.code != null && response.code == CODE_SUCCESS ? null : response.msg;
            } catch (Exception e) {
                // Connection failures, timeouts and bodies that can't be parsed all end up in this
                // one message.
                error = "网络请求失败：" + e.getMessage();
            }
            Response1 result = response;
            String message = error;
            MAIN_HANDLER.post(() -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (result != null && message == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(message);
                }
            });
        });
    }

    private static String getBaseUrl() {
        // Example: a property value ending in "/api" becomes one ending in "/api/".
        String base = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        return base.endsWith("/") ? base : base + "/";
    }

    /**
     * Editable and other CharSequences go as their text; null values are left out.
     */
    private static String toBody(Map<String, ?> params) {
        JSONObject json = new JSONObject();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof CharSequence) {
                    value = value.toString();
                }
                if (value != null) {
                    json.put(entry.getKey(), value);
                }
            }
        }
        return JSON.toJSONString(json);
    }

    private static String request(String url, String body, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // 10 s to connect and 30 s to read. Exceeding either throws, and post reports it
            // through onError.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // A null or empty token omits the header, so the request goes without a login.
            if (token != null && !token.isEmpty()) {
                connection.setRequestProperty("token", token);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // Status 400 and above read the error stream, so an envelope sent with an error status
            // still reaches parse. getErrorStream returns null when there is no body, which is
            // thrown as an exception.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                throw new IllegalStateException("HTTP " + status);
            }
            try (InputStream stream = in) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = stream.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                // The body is decoded as UTF-8 whatever charset the response declares.
                return bytes.toString("UTF-8");
            }
        } finally {
            // In finally, so the connection is closed even when writing or reading throws.
            connection.disconnect();
        }
    }

    /**
     * data keeps the JSON text of an object, array or number, and the plain content of a string.
     */
    private static Response1 parse(String text) {
        // Text that is not a JSON object makes this method throw, and post reports that through
        // onError.
        JSONObject envelope = JSON.parseObject(text);
        Response1 response = new Response1();
        response.code = envelope.getInteger("code");
        response.msg = envelope.getString("msg");
        // A missing data key gives null.
        response.data = envelope.getString("data");
        return response;
    }
}
