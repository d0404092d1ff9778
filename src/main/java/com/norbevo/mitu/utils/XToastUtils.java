/*
 * Wraps XUI's XToast in static one-line calls for five styles: normal, error, success, info and
 * warning. Each style takes either text or a string resource id, with an optional duration. Every
 * call uses XUI.getContext(), so XUI must be initialised before the first toast. The shared XToast
 * settings are applied once by the static block when the class first loads, and the class cannot
 * be instantiated.
 */
package com.norbevo.mitu.utils;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

/**
 * 吐司的工具类
 */

public final class XToastUtils {
    private XToastUtils() {
        // Throwing here also blocks instantiation through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化toast配置
     */
    static {
        // These are global XToast settings, so they affect every toast in the app. The alpha is
        // 200 on a 0 to 255 scale, the typeface is XUI's default, and queueing is off.
        XToast.Config.get()
                .setAlpha(200)
                .setToastTypeface(XUI.getDefaultTypeface())
                .allowQueue(false);
    }

    /***
     * 普通Toast
     *
     * @param msg
     */
    public static void toast(CharSequence msg) {
        // Overload choice matters here. An int argument is treated as a string resource id, so a
        // number meant to be shown as text must be converted to a String first.
        XToast.normal(XUI.getContext(), msg).show();
    }

    /***
     * 普通Toast
     *
     * @param msg
     */
    public static void toast(int msg) {
        XToast.normal(XUI.getContext(), msg).show();
    }

    /***
     * 普通Toast
     *
     * @param msg
     */
    public static void toast(CharSequence msg, int duration) {
        // The duration is passed to XToast unchanged. The same holds for every two-argument
        // overload below.
        XToast.normal(XUI.getContext(), msg, duration).show();
    }

    /***
     * 普通Toast
     *
     * @param msg
     */
    public static void toast(int msg, int duration) {
        XToast.normal(XUI.getContext(), msg, duration).show();
    }

    /***
     * 错误Toast
     *
     * @param msg
     */
    public static void error(CharSequence msg) {
        // Error style, with the same text-versus-resource-id rule as toast.
        XToast.error(XUI.getContext(), msg).show();
    }

    /***
     * 错误Toast
     *
     * @param e
     */
    public static void error(Exception e) {
        // Shows e.getMessage(), which is null for an exception created without a message.
        XToast.error(XUI.getContext(), e.getMessage()).show();
    }

    /***
     * 错误Toast
     *
     * @param msg
     */
    public static void error(int msg) {
        XToast.error(XUI.getContext(), msg).show();
    }

    /***
     * 错误Toast
     *
     * @param msg
     */
    public static void error(CharSequence msg, int duration) {
        XToast.error(XUI.getContext(), msg, duration).show();
    }

    /***
     * 错误Toast
     *
     * @param msg
     */
    public static void error(int msg, int duration) {
        XToast.error(XUI.getContext(), msg, duration).show();
    }

    /***
     * 成功Toast
     *
     * @param msg
     */
    public static void success(CharSequence msg) {
        // Success style, with the same text-versus-resource-id rule as toast.
        XToast.success(XUI.getContext(), msg).show();
    }

    /***
     * 成功Toast
     *
     * @param msg
     */
    public static void success(int msg) {
        XToast.success(XUI.getContext(), msg).show();
    }

    /***
     * 成功Toast
     *
     * @param msg
     */
    public static void success(CharSequence msg, int duration) {
        XToast.success(XUI.getContext(), msg, duration).show();
    }

    /***
     * 成功Toast
     *
     * @param msg
     */
    public static void success(int msg, int duration) {
        XToast.success(XUI.getContext(), msg, duration).show();
    }

    /***
     * 信息Toast
     *
     * @param msg
     */
    public static void info(CharSequence msg) {
        // Info style, with the same text-versus-resource-id rule as toast.
        XToast.info(XUI.getContext(), msg).show();
    }

    /***
     * 信息Toast
     *
     * @param msg
     */
    public static void info(int msg) {
        XToast.info(XUI.getContext(), msg).show();
    }

    /***
     * 信息Toast
     *
     * @param msg
     */
    public static void info(CharSequence msg, int duration) {
        XToast.info(XUI.getContext(), msg, duration).show();
    }

    /***
     * 信息Toast
     *
     * @param msg
     */
    public static void info(int msg, int duration) {
        XToast.info(XUI.getContext(), msg, duration).show();
    }

    /***
     * 警告Toast
     *
     * @param msg
     */
    public static void warning(CharSequence msg) {
        // Warning style, with the same text-versus-resource-id rule as toast.
        XToast.warning(XUI.getContext(), msg).show();
    }

    /***
     * 警告Toast
     *
     * @param msg
     */
    public static void warning(int msg) {
        XToast.warning(XUI.getContext(), msg).show();
    }

    /***
     * 警告Toast
     *
     * @param msg
     */
    public static void warning(CharSequence msg, int duration) {
        XToast.warning(XUI.getContext(), msg, duration).show();
    }

    /***
     * 警告Toast
     *
     * @param msg
     */
    public static void warning(int msg, int duration) {
        XToast.warning(XUI.getContext(), msg, duration).show();
    }
}
