// Stand-in for Umeng's UMShareAPI (com.umeng.socialize), a sign-in service that can't be had here:
// every third-party sign-in reports its platform unavailable through the listener's onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public final class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Throwable error = unavailable(platform);
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(platform, 0, error));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    static Throwable unavailable(SHARE_MEDIA platform) {
        String why = PlatformConfig.APP_IDS.containsKey(platform) ? "没有可用的客户端" : "未配置";
        return new Throwable(platform + " 不可用：" + why);
    }
}
