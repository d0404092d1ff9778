/*
 * Static holder that hands the Application first to the utility library and then to the router.
 */
package com.norbevo.mitu.utils.Sdkinit;

import android.app.Application;

import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xutil.XUtil;

/**
 * X系列基础库初始化
 */
public final class XBasicLibInit {

    private XBasicLibInit() {
        // Throws on any instantiation, including through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Application application) {
        //工具类
        XUtil.init(application);
        //路由
        XRouter.init(application);
    }
}
