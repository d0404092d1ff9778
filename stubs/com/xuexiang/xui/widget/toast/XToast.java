// Stand-in for XUI's XToast: plain Android toasts that may be asked for from any thread.
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class XToast {

    /** Toast settings; this stand-in's plain toasts use only allowQueue. */
    public static final class Config {
        private static final Config INSTANCE = new Config();
        private boolean mAllowQueue = true;

        private Config() {
        }

        public static Config get() {
            return INSTANCE;
        }

        /**
         * Alpha and typeface are ignored by these plain toasts, while XUI's XToast applies them to
         * its styled toast.
         */
        public Config setAlpha(int alpha) {
            return this;
        }

        public Config setToastTypeface(Typeface typeface) {
            return this;
        }

        /** false: a new toast replaces the one on screen instead of waiting for it. */
        public Config allowQueue(boolean allowQueue) {
            mAllowQueue = allowQueue;
            return this;
        }
    }

    private static Toast sLastToast;

    private final Context mContext;
    private final CharSequence mText;
    private final int mTextRes;
    private final int mDuration;

    private XToast(Context context, CharSequence text, int textRes, int duration) {
        mContext = context;
        mText = text;
        mTextRes = textRes;
        mDuration = duration;
    }

    /** Shows the toast on the main thread (now when called there, else posted to it). */
    public void show() {
        Runnable show = () -> {
            CharSequence text = mText != null ? mText : mContext.getText(mTextRes);
            if (!Config.get().mAllowQueue && sLastToast != null) {
                sLastToast.cancel();
            }
            sLastToast = Toast.makeText(mContext, text, mDuration);
            sLastToast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public static XToast normal(Context context, CharSequence message) {
        return normal(context, message, Toast.LENGTH_SHORT);
    }

    public static XToast normal(Context context, int message) {
        return normal(context, message, Toast.LENGTH_SHORT);
    }

    public static XToast normal(Context context, CharSequence message, int duration) {
        return new XToast(context, message == null ? "" : message, 0, duration);
    }

    public static XToast normal(Context context, int message, int duration) {
        return new XToast(context, null, message, duration);
    }

    /**
     * Error, success, info and warning all give the same plain toast here, unlike XUI, which shows
     * each with its own color and icon.
     */
    public static XToast error(Context context, CharSequence message) {
        return normal(context, message);
    }

    public static XToast error(Context context, int message) {
        return normal(context, message);
    }

    public static XToast error(Context context, CharSequence message, int duration) {
        return normal(context, message, duration);
    }

    public static XToast error(Context context, int message, int duration) {
        return normal(context, message, duration);
    }

    public static XToast success(Context context, CharSequence message) {
        return normal(context, message);
    }

    public static XToast success(Context context, int message) {
        return normal(context, message);
    }

    public static XToast success(Context context, CharSequence message, int duration) {
        return normal(context, message, duration);
    }

    public static XToast success(Context context, int message, int duration) {
        return normal(context, message, duration);
    }

    public static XToast info(Context context, CharSequence message) {
        return normal(context, message);
    }

    public static XToast info(Context context, int message) {
        return normal(context, message);
    }

    public static XToast info(Context context, CharSequence message, int duration) {
        return normal(context, message, duration);
    }

    public static XToast info(Context context, int message, int duration) {
        return normal(context, message, duration);
    }

    public static XToast warning(Context context, CharSequence message) {
        return normal(context, message);
    }

    public static XToast warning(Context context, int message) {
        return normal(context, message);
    }

    public static XToast warning(Context context, CharSequence message, int duration) {
        return normal(context, message, duration);
    }

    public static XToast warning(Context context, int message, int duration) {
        return normal(context, message, duration);
    }
}
