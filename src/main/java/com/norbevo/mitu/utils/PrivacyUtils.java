/*
 * Shows a consent dialog that can't be dismissed by back or an outside tap, so only its two
 * buttons close it. Agreeing logs the caller tag, dismisses the dialog and hands control to the
 * caller's listener. Refusing dismisses it and, when the context is an Activity, finishes every
 * activity in its task. The message embeds the app name read from string resources.
 */
package com.norbevo.mitu.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.norbevo.mitu.R;

/**
 * 隐私政策和用户协议
 */
public class PrivacyUtils {
    private static final String TAG = "PrivacyUtils";

    /**
     * 首次打开时展示用户协议和隐私政策：同意则回调 submitListener，不同意则退出APP
     *
     * @param from 调用处，仅用于日志
     */
    public static void showPrivacyDialog(Context context, DialogInterface.OnClickListener submitListener, String from) {
        new AlertDialog.Builder(context)
                .setTitle("用户协议和隐私政策")
                .setMessage("欢迎使用" + context.getString(R.string.app_name) + "！\n\n"
                        + "我们非常重视您的个人信息和隐私保护。请您在使用前务必审慎阅读、充分理解《服务协议》和《隐私政策》各条款，"
                        + "包括我们收集、使用您的位置、相机、麦克风、存储等信息的目的与方式，以及您享有的权利。\n\n"
                        + "您可以在“设置-关于我们”中随时查看《服务协议》和《隐私政策》的全文。\n\n"
                        + "如您同意，请点击“同意”开始接受我们的服务。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    Log.d(TAG, from + ": agreed");
                    dialog.dismiss();
                    // The listener gets the same dialog and the positive button's which value, but
                    // only after dismiss, so it must not rely on the dialog still showing.
                    submitListener.onClick(dialog, which);
                })
                .setNegativeButton("不同意并退出", (dialog, which) -> {
                    Log.d(TAG, from + ": refused");
                    dialog.dismiss();
                    // With a non-Activity context, refusing only closes the dialog and the app
                    // keeps running.
                    if (context instanceof Activity) {
                        ((Activity) context).finishAffinity();
                    }
                })
                .show();
    }
}
