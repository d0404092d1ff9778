package com.norbevo.mitu.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.qcloud.tuicore.TUILogin;
import com.xuexiang.xui.XUI;

/**
 * The login token, kept in the app's preferences: Api.authLogin stores it, HttpUtils sends it
 * with each request, and a logout clears it.
 */
public final class TokenUtils {

    private static final String PREFERENCES = "token";
    private static final String KEY_TOKEN = "token";

    private TokenUtils() {
    }

    private static SharedPreferences getPreferences() {
        return XUI.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static String getToken() {
        return getPreferences().getString(KEY_TOKEN, "");
    }

    public static void setToken(String token) {
        getPreferences().edit().putString(KEY_TOKEN, token).commit();
    }

    public static boolean hasToken() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Clears the local login after the server confirmed a logout, or when the user leaves an
     * unfinished registration; the IM login ends with it.
     */
    public static void handleLogoutSuccess() {
        getPreferences().edit().remove(KEY_TOKEN).commit();
        TUILogin.logout(null);
    }
}
