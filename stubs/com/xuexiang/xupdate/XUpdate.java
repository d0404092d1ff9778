// Stand-in for XUpdate (com.xuexiang:xupdate-lib). update() GETs the update URL on a worker thread
// and expects a JSON object {"versionCode": int, "versionName": String, "updateContent": String,
// "downloadUrl": String} (only versionCode is required). A versionCode above the installed one is
// offered in a dialog whose button opens downloadUrl; anything else reaches the failure listener.
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class XUpdate {

    private static final XUpdate INSTANCE = new XUpdate();

    private volatile OnUpdateFailureListener mOnUpdateFailureListener;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        mOnUpdateFailureListener = listener;
        return this;
    }

    private void onFailure(UpdateError error) {
        OnUpdateFailureListener listener = mOnUpdateFailureListener;
        if (listener != null) {
            listener.onFailure(error);
        } else {
            Log.w("XUpdate", error.getMessage());
        }
    }

    public static final class Builder {
        private final Context mContext;
        private String mUpdateUrl;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder updateUrl(String url) {
            mUpdateUrl = url;
            return this;
        }

        /**
         * Checks for an update in the background; the outcome is shown on the main thread.
         */
        public void update() {
            Handler main = new Handler(Looper.getMainLooper());
            String url = mUpdateUrl;
            new Thread(() -> {
                String body;
                try {
                    body = fetch(url);
                } catch (IOException e) {
                    main.post(() -> INSTANCE.onFailure(new UpdateError(UpdateError.CHECK_NET_REQUEST, "检查更新失败: " + e.getMessage())));
                    return;
                }
                main.post(() -> offer(body));
            }, "XUpdate").start();
        }

        private void offer(String body) {
            JSONObject json;
            int versionCode;
            try {
                json = new JSONObject(body);
                versionCode = json.getInt("versionCode");
            } catch (JSONException e) {
                INSTANCE.onFailure(new UpdateError(UpdateError.CHECK_PARSE, "更新信息解析失败"));
                return;
            }
            if (versionCode <= installedVersionCode()) {
                INSTANCE.onFailure(new UpdateError(UpdateError.CHECK_NO_NEW_VERSION, "已是最新版本"));
                return;
            }
            String downloadUrl = json.optString("downloadUrl");
            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext)
                    .setTitle("发现新版本 " + json.optString("versionName"))
                    .setMessage(json.optString("updateContent"))
                    .setNegativeButton("取消", null);
            if (!TextUtils.isEmpty(downloadUrl)) {
                dialog.setPositiveButton("更新", (d, which) -> {
                    // The download link is handed to another app here, whereas XUpdate downloads
                    // the APK itself and offers to install it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                });
            }
            dialog.show();
        }

        @SuppressWarnings("deprecation")
        private int installedVersionCode() {
            try {
                return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                return 0;
            }
        }

        private static String fetch(String url) throws IOException {
            if (url == null) {
                throw new IOException("no update URL");
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    return new String(out.toByteArray(), StandardCharsets.UTF_8);
                }
            } finally {
                connection.disconnect();
            }
        }
    }
}
