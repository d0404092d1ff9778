/*
 * Holds one Config for the whole process in a single instance. getConfig returns null until
 * setConfig is first called, and no one is notified when the config changes.
 */
package com.norbevo.mitu.my;

import com.norbevo.mitu.entity.Basic.Config;

/**
 * 全局配置：SplashActivity 从 config/getConfig 取得后保存，各页面读取
 */
public class GlobalConfig {
    private static final GlobalConfig sInstance = new GlobalConfig();

    private Config mConfig;

    private GlobalConfig() {
    }

    public static GlobalConfig getInstance() {
        return sInstance;
    }

    public Config getConfig() {
        return mConfig;
    }

    public void setConfig(Config config) {
        this.mConfig = config;
    }
}
