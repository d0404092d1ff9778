// Stand-in for XRouter's launcher (com.xuexiang:xrouter-runtime). A path names its page by its
// last segment: "/app/com/UserInfoActivity" opens <app package>.activity.UserInfoActivity.
package com.xuexiang.xrouter.launcher;

import android.app.Application;

import com.xuexiang.xrouter.facade.Postcard;

public final class XRouter {

    private static final XRouter INSTANCE = new XRouter();
    private static Application sContext;

    private XRouter() {
    }

    public static void init(Application application) {
        sContext = application;
    }

    public static XRouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        if (sContext == null) {
            throw new IllegalStateException("XRouter.init(Application) has not been called");
        }
        return new Postcard(sContext, path);
    }
}
