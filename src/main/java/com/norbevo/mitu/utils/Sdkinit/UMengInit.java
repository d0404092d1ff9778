/*
 * Static holder that creates the share API singleton from the caller's application context.
 */
package com.norbevo.mitu.utils.Sdkinit;

import android.content.Context;

import com.umeng.socialize.UMShareAPI;

/**
 * 友盟分享初始化（用户同意隐私政策后调用），平台的 key 由调用处通过 PlatformConfig 设置
 */
public final class UMengInit {

    private UMengInit() {
        // Throws even when called through reflection, so no instance can exist.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Context context) {
        UMShareAPI.get(context.getApplicationContext());
    }
}
