/*
 * Application entry that initializes XUI, the XBasic library and XUpdate, but only in the main
 * process.
 */
package com.norbevo.mitu;

import android.app.Application;

import com.norbevo.mitu.utils.Sdkinit.XBasicLibInit;
import com.norbevo.mitu.utils.Sdkinit.XUpdateInit;
import com.norbevo.mitu.utils.Utils;
import com.xuexiang.xui.XUI;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs in every process of the app, so initialization is limited to
        // the process whose name equals the application id.
        String processName = Utils.getProcessName(getApplicationContext(), android.os.Process.myPid());
        if (BuildConfig.APPLICATION_ID.equals(processName)) {
            //XUI初始化
            XUI.init(this);
            //XBasic初始化
            XBasicLibInit.init(this);
            //XUpdate初始化
            XUpdateInit.init(this);
        }
    }

    public static boolean isDebug() {
        // True only for the debug build type; this build's type is release, so it returns false.
        if (BuildConfig.BUILD_TYPE.equals("debug")) {
            return true;
        } else {
            return false;
        }
    }
}
