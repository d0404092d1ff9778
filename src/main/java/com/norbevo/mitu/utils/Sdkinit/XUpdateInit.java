/*
 * Registers a failure listener on the shared update instance with tips turned off, so failures
 * stay silent until another listener replaces it.
 */
package com.norbevo.mitu.utils.Sdkinit;

import android.app.Application;

import com.norbevo.mitu.utils.update.CustomUpdateFailureListener;
import com.xuexiang.xupdate.XUpdate;

/**
 * XUpdate 版本更新初始化：默认不提示更新失败，手动检查时（Utils.checkUpdate）再按需提示
 */
public final class XUpdateInit {

    private XUpdateInit() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Application application) {
        // Only the failure listener is set here; the application argument is not used.
        XUpdate.get().setOnUpdateFailureListener(new CustomUpdateFailureListener(false));
    }
}
