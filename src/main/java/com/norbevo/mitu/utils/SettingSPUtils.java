/*
 * Lazily created singleton over one private preference file, with a typed getter and setter for
 * each of five settings: first open, mute, the pair and recommend time limits, and the
 * push-reminder flag. Each getter returns its default while the key is absent. Each setter writes
 * through apply().
 */
package com.norbevo.mitu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.xuexiang.xui.XUI;

/**
 * 本地设置（SharedPreferences）
 * 时间均为秒级时间戳
 */
public class SettingSPUtils {
    private static final String SP_NAME = "setting";
    private static final String KEY_IS_FIRST_OPEN = "is_first_open";
    private static final String KEY_IS_MUTE = "is_mute";
    private static final String KEY_PAIR_TIME = "pair_time";
    private static final String KEY_RECOMMEND_TIME = "recommend_time";
    private static final String KEY_IS_NO_REMINDER_PUSH = "is_no_reminder_push";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile SettingSPUtils sInstance;

    private final SharedPreferences mSp;

    private SettingSPUtils(Context context) {
        mSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SettingSPUtils getInstance() {
        if (sInstance == null) {
            synchronized (SettingSPUtils.class) {
                if (sInstance == null) {
                    // Uses XUI's global context, so XUI must be initialized before the first call.
                    sInstance = new SettingSPUtils(XUI.getContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * 是否第一次打开APP（未同意隐私政策前一直为 true）
     */
    public boolean isFirstOpen() {
        // The default true makes a fresh install, or cleared app data, read as a first open until
        // false is written.
        return mSp.getBoolean(KEY_IS_FIRST_OPEN, true);
    }

    public void setIsFirstOpen(boolean isFirstOpen) {
        // apply() writes to disk in the background, but the next read already sees the new value.
        mSp.edit().putBoolean(KEY_IS_FIRST_OPEN, isFirstOpen).apply();
    }

    /**
     * 新消息是否静音
     */
    public boolean isMute() {
        return mSp.getBoolean(KEY_IS_MUTE, false);
    }

    public void setMute(boolean isMute) {
        mSp.edit().putBoolean(KEY_IS_MUTE, isMute).apply();
    }

    /**
     * 在此时间之前不再弹出配对
     */
    public long getPairTime() {
        // The default 0 is earlier than every real second timestamp.
        return mSp.getLong(KEY_PAIR_TIME, 0);
    }

    public void setPairTime(long pairTime) {
        mSp.edit().putLong(KEY_PAIR_TIME, pairTime).apply();
    }

    /**
     * 在此时间之前不再弹出推荐
     */
    public long getRecommendTime() {
        return mSp.getLong(KEY_RECOMMEND_TIME, 0);
    }

    public void setRecommendTime(long recommendTime) {
        mSp.edit().putLong(KEY_RECOMMEND_TIME, recommendTime).apply();
    }

    /**
     * 不再提醒开启推送
     */
    public boolean isNoReminderPush() {
        return mSp.getBoolean(KEY_IS_NO_REMINDER_PUSH, false);
    }

    public void setIsNoReminderPush(boolean isNoReminderPush) {
        mSp.edit().putBoolean(KEY_IS_NO_REMINDER_PUSH, isNoReminderPush).apply();
    }
}
