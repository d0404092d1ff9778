/*
 * Collects static helpers for an Android app: starting an update check, setting up and opening an
 * image picker behind a storage-permission request, opening notification settings, previewing
 * images, saving captured photo bytes to the disk cache, looking up a process name, and reading or
 * writing the clipboard. The largest part, implementRouters, treats a Router object as a command.
 * Reserved path names trigger toasts, dialogs, chat-message insertion or an HTTP post, and any
 * other path is navigated as an XRouter route. A "routers" parameter then chains a further Router
 * parsed from JSON. No state is kept between calls, and each helper works only on the Context or
 * Activity it is given.
 */
package com.norbevo.mitu.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.Router;
import com.norbevo.mitu.utils.update.CustomUpdateFailureListener;
import com.norbevo.mitu.view.ImageViewInfo;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.permissions.RxPermissions;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xrouter.facade.Postcard;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.file.FileIOUtils;
import com.xuexiang.xutil.file.FileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * 工具类
 */
public class Utils {
    /**
     * 检查更新
     *
     * @param activity
     */
    public static void checkUpdate(Context activity, boolean toast) {
        XUpdate.newBuild(activity)
                .updateUrl(UPDATE_URL)
                .update();
        // The failure listener is set on the global XUpdate instance, so each call replaces the
        // listener from the call before, and the toast flag is handed to it unchanged.
        XUpdate.get().setOnUpdateFailureListener(new CustomUpdateFailureListener(toast));
    }

    /**
     * Endpoint that checkUpdate passes to XUpdate as the update URL.
     */
    public static final String UPDATE_URL = "http://update-server.example/app/upgradeCenter/getUpgrade";

    /**
     * Returns a model that is configured but not yet launched: an image-only gallery loaded
     * through Glide, three columns, one to nine pictures in multiple mode, a camera entry, with
     * preview and compression turned on. Pass it to toPictureSelector to open it.
     */
    public static PictureSelectionModel getPictureSelector(Activity mActivity) {
        return PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.XUIPictureStyle_Custom)
                .imageSpanCount(3)
                .maxSelectNum(9)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .compress(true)
                .previewEggs(true);
    }

    public static void toPictureSelector(Context context, PictureSelectionModel pictureSelectionModel, int requestCode) {
        // The context is cast to Activity for RxPermissions, so a non-Activity context throws
        // ClassCastException here. The picker opens only after WRITE_EXTERNAL_STORAGE is granted,
        // and its result comes back through the Activity's result callback with requestCode.
        // Errors and completion from the permission stream are ignored.
        new RxPermissions((Activity) context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            pictureSelectionModel.forResult(requestCode);
                        } else {
                            XToastUtils.toast("请授权相册相关权限");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 跳转推送权限设置页
     */
    public static void toPushSet(Context context) {
        // On API 26 and up, the package is sent under the platform extra key. On 21 to 25, the
        // older "app_package" and "app_uid" extras are used. Below 21 the intent carries no
        // action. If anything in the try throws, the catch opens the app's details screen instead,
        // using a "package:" URI built from the package name.
        try {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // android 8.0引导
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // android 5.0-7.0
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            }
            ActivityUtils.startActivity(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 其他低版本或者异常情况，走该节点。进入APP设置界面
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            ActivityUtils.startActivity(context, intent);
        }
    }

    /**
     * 展示图片
     *
     * @param activity
     * @param currentIndex
     * @param imageList
     */
    public static void previewImage(Activity activity, int currentIndex, List<ImageViewInfo> imageList) {
        // Opens a full-screen preview at currentIndex within imageList, with a dot page indicator.
        PreviewBuilder.from(activity)
                .setImgs(imageList)
                .setCurrentIndex(currentIndex)
                .setProgressColor(R.color.colorPrimary)
                .setType(PreviewBuilder.IndicatorType.Dot)
                .start();
    }

    /**
     * [处理拍照图片]
     *
     * @param data
     * @return
     */
    public static String handleOnPictureTaken(byte[] data) {
        // Saves with the ".jpeg" extension held in JPEG.
        return handleOnPictureTaken(data, JPEG);
    }

    /**
     * [处理拍照图片]
     *
     * @param data
     * @param extensionName [文件扩展名]
     * @return
     */
    public static String handleOnPictureTaken(byte[] data, String extensionName) {
        // The file name is the current epoch milliseconds plus extensionName, which must include
        // its dot. For example, 1000 and ".png" give ".../images/1000.png". Two captures in the
        // same millisecond share a path, so the second overwrites the first.
        String imagePath = FileUtils.getDiskCacheDir() + "/images/" + DateUtils.getNowMills() + extensionName;
        boolean saveState = FileIOUtils.writeFileFromBytesByStream(imagePath, data);
        // An empty string signals that the write failed, so callers must check for it before using
        // the result as a path.
        if (!saveState) {
            return "";
        }
        return imagePath;
    }

    public static final String JPEG = ".jpeg";

    /**
     * 获取图片保存地址
     *
     * @return 保存地址
     */
    public static String getImageSavePath() {
        // Uses the same millisecond-plus-".jpeg" naming, with the directory coming from
        // getDiskCacheDir("images"). It only builds the path and writes nothing.
        return FileUtils.getDiskCacheDir("images") + File.separator + DateUtils.getNowMills() + JPEG;
    }

    /**
     * Scans the running processes one by one. It returns null when the list is unavailable or when
     * no entry has the given pid.
     */
    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * 复制到剪切板
     *
     * @param mContext
     * @param text
     */
    public static void toCopy(Context mContext, String text) {
        // The clip is stored with a null label. The call does nothing if the clipboard service is
        // missing.
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return;
        }
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * 读取剪切板数据
     *
     * @param mContext
     * @return
     */
    public static String getClipContent(Context mContext) {
        // Reads only the first clip item. It returns "" when the service is missing, there is no
        // clip, the clip has zero items, or the text is null or empty (getText is null for
        // non-text items), so "" cannot tell an empty clipboard from a failure.
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            if (cmb.hasPrimaryClip()) {
                int count = cmb.getPrimaryClip().getItemCount();
                if (count > 0) {
                    CharSequence con = cmb.getPrimaryClip().getItemAt(0).getText();
                    if (!TextUtils.isEmpty(con)) {
                        return con.toString();
                    }
                }
            }
        }
        return "";
    }

    /**
     * [执行路由]
     *
     * @param router
     */
    public static void implementRouters(Router router, Context mContext, V2TIMAdvancedMsgListener mV2TIMAdvancedMsgListener) {
        // A null or empty path makes the whole call do nothing, chained routers included.
        if (router.getPath() == null || router.getPath().equals("")) return;
        // Flattens the params into a key-to-string map. A duplicate key keeps the last value, and
        // a null key makes TreeMap throw NullPointerException.
        Map<String, Object> params = new TreeMap<>();
        if (router.getParams() != null) {
            for (Router.Param param : router.getParams()) {
                params.put(param.getKey(), param.getParam());
            }
        }
        // Reserved names are matched before XRouter, so a route registered under a name like
        // "toast" or "request" can never be reached through here.
        switch (router.getPath()) {
            case "toast":
                if (params.get("message") != null) {
                    XToastUtils.toast(Objects.requireNonNull(params.get("message")).toString());
                }
                break;
            case "confirm"://弹窗
                // Any missing label falls back to its default. The confirm button parses
                // "confirm_data" as Router JSON and runs it with no message listener, then
                // dismisses the dialog.
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        params.get("title") == null ? "请确认" : Objects.requireNonNull(params.get("title")).toString(),
                        params.get("content") == null ? "请确认" : Objects.requireNonNull(params.get("content")).toString(),
                        params.get("submit_text") == null ? "确认" : Objects.requireNonNull(params.get("submit_text")).toString(),
                        (dialog, which) -> {
                            if (params.get("confirm_data") != null) {
                                implementRouters(JSONObject.parseObject(Objects.requireNonNull(params.get("confirm_data")).toString(), Router.class), mContext, null);
                            }
                            dialog.dismiss();
                        },
                        params.get("cancel_text") == null ? "取消" : Objects.requireNonNull(params.get("cancel_text")).toString(),
                        (dialog, which) -> {
                            dialog.dismiss();
                        });
                break;
            case "recharge"://充值
                Dialog.createRechargeDialog(mContext);
                break;
            case "member"://会员
                // "power_index" defaults to 0. It is parsed outside any try, so a non-numeric
                // value sends NumberFormatException to the caller.
                Dialog.createMemberCommodityDialog(mContext, params.get("power_index") != null ? Integer.parseInt(Objects.requireNonNull(params.get("power_index")).toString()) : 0);
                break;
            case "insertC2cMessage":// 插入并展示消息至对方聊天界面 （注意！此消息是假消息 不会保存到服务器 ！！！谨慎使用）
                if (params.get("From_Account") != null && params.get("To_Account") != null && params.get("msg") != null) {
                    // All three params are required. The "msg" text becomes the custom message's
                    // bytes in the platform default charset. It is written locally into the
                    // conversation with "To_Account", with "From_Account" as the sender. Only on
                    // success is the listener told, so an open chat view can show the message;
                    // errors are ignored.
                    V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(Objects.requireNonNull(params.get("msg")).toString().getBytes(), null, null);
                    V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(v2TIMMessage, Objects.requireNonNull(params.get("To_Account")).toString(), params.get("From_Account").toString(), new V2TIMValueCallback<V2TIMMessage>() {
                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            if (mV2TIMAdvancedMsgListener != null) {
                                mV2TIMAdvancedMsgListener.onRecvNewMessage(v2TIMMessage);
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {

                        }
                    });
                }
                break;
            case "giveGift"://送礼物
                // "user_id" must parse as an int, otherwise NumberFormatException escapes this
                // method.
                if (params.get("user_id") != null) {
                    Dialog.createGiftMallDialog(mContext, Integer.parseInt(Objects.requireNonNull(params.get("user_id")).toString()));
                }
                break;
            case "request":
                if (params.get("url") != null) {
                    // The whole params map, "url" included, is sent as the post body. The
                    // response's msg or the error text is shown as a toast.
                    new HttpUtils().post(mContext, Objects.requireNonNull(params.get("url")).toString(), params, new Callback1() {
                        @Override
                        public void onSuccess(Response1 responseBody) {
                            XToastUtils.toast(responseBody.msg);
                        }

                        @Override
                        public void onError(String msg) {
                            XToastUtils.toast(msg);
                        }
                    });
                }
                break;
            default:
                try {
                    // Each param is attached by its type: "Int", "String", "Boolean" (anything but
                    // a case-insensitive "true" becomes false) or "Serializable". A Serializable
                    // class name is resolved under the app package, so package "a.b" with
                    // class_name "entity.X" loads "a.b.entity.X". An unknown type or a missing
                    // class returns from the whole method before navigation, which also skips
                    // chained routers. Other exceptions, such as a bad Int, are logged, and
                    // execution continues to the chain.
                    Postcard postcard = XRouter.getInstance().build(router.getPath());
                    if (router.getParams() != null) {
                        for (Router.Param param : router.getParams()) {
                            switch (param.getType()) {
                                case "Int":
                                    postcard.withInt(param.getKey(), Integer.parseInt(param.getParam()));
                                    break;
                                case "String":
                                    postcard.withString(param.getKey(), param.getParam());
                                    break;
                                case "Boolean":
                                    postcard.withBoolean(param.getKey(), Boolean.parseBoolean(param.getParam()));
                                    break;
                                case "Serializable":
                                    try {
                                        postcard.withSerializable(
                                                param.getKey(),
                                                JSONObject.parseObject(
                                                        param.getParam(),
                                                        (Type) Class.forName(mContext.getPackageName() + "." + param.getClass_name())
                                                )
                                        );
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                    break;
                                default:
                                    return;
                            }
                        }
                    }
                    postcard.navigation();
                } catch (Exception e) {
                    Log.e("implementRouters", String.valueOf(e.getMessage()));
                }
        }
        // The chained router runs right after the current step is started, not after it finishes,
        // so with "confirm" it runs while the dialog is still showing. Unlike "confirm_data", it
        // keeps the same message listener.
        if (params.get("routers") != null) {
            Router routers = JSONObject.parseObject(Objects.requireNonNull(params.get("routers")).toString(), Router.class);
            implementRouters(routers, mContext, mV2TIMAdvancedMsgListener);
        }
    }
}
