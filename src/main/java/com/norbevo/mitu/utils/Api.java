package com.norbevo.mitu.utils;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.entity.ChatInfo;
import com.norbevo.mitu.entity.DynamicInfo;
import com.tencent.liteav.trtccalling.model.TRTCCalling;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xrouter.launcher.XRouter;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The backend calls that do more than one post: they keep what the answer changes (token, my
 * user) or open the screen it leads to.
 */
public class Api {

    private static final Api sInstance = new Api();

    public static Api getInstance() {
        return sInstance;
    }

    /**
     * Reloads my user into my.User before callback.onSuccess, so the callback reads it there.
     */
    public void getMyUser(Context context, Map<String, ?> params, Callback1 callback) {
        new HttpUtils().post(context, "user/getMyUserInfo", params, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                com.norbevo.mitu.my.User.getInstance().setUserInfo(JSONObject.parseObject(response.data, User.class));
                callback.onSuccess(response);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * Logs in (mobile + mobile_verify, provider "mobile") and keeps the token the answer holds.
     */
    public void authLogin(Context context, Map<String, ?> params, Callback1 callback) {
        new HttpUtils().post(context, "login/authLogin", params, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                TokenUtils.setToken(JSONObject.parseObject(response.data).getString("token"));
                callback.onSuccess(response);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * Binds a WeChat or QQ account (provider, authResult) to my user.
     */
    public void binding(Context context, Map<String, ?> params, Callback1 callback) {
        new HttpUtils().post(context, "login/binding", params, callback);
    }

    /**
     * Changes fields of my profile, one key per call.
     */
    public void editUser(Context context, Map<String, ?> params, Callback1 callback) {
        new HttpUtils().post(context, "user/editUser", params, callback);
    }

    /**
     * Changes switches of my settings (user_set.set_data), one key per call.
     */
    public void editUserSet(Context context, Map<String, ?> params, Callback1 callback) {
        new HttpUtils().post(context, "user/editUserSet", params, callback);
    }

    /**
     * Sends the local image files; the answer's data is the JSON array of their URLs, in order.
     */
    public void uploadImages(Context context, List<String> localPaths, Callback1 callback) {
        JSONArray files = new JSONArray();
        try {
            for (String path : localPaths) {
                File file = new File(path);
                JSONObject item = new JSONObject();
                item.put("name", file.getName());
                item.put("base64", Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP));
                files.add(item);
            }
        } catch (Exception e) {
            callback.onError("图片读取失败：" + e.getMessage());
            return;
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("files", files);
        new HttpUtils().post(context, "upload/images", params, callback);
    }

    /**
     * Toggles my heartbeat (like) for a user: isHeartbeat is the state now, which the server flips.
     */
    public void heartbeat(Context context, int userId, Boolean isHeartbeat, Callback1 callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("user_id", userId);
        params.put("is_heartbeat", isHeartbeat);
        new HttpUtils().post(context, "user/heartbeat", params, callback);
    }

    /**
     * Toggles a user on my blacklist: isPullBlack is the state now, which the server flips.
     */
    public void Black(Context context, int userId, Boolean isPullBlack, Callback1 callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("user_id", userId);
        params.put("is_pull_black", isPullBlack);
        new HttpUtils().post(context, "user/black", params, callback);
    }

    /**
     * Opens the chat with a user.
     */
    public void toChat(User user) {
        ChatInfo info = new ChatInfo();
        info.setUser_info(user);
        XRouter.getInstance().build("/app/com/ChatActivity").withSerializable("chat_info", info).navigation();
    }

    /**
     * Asks the server to start a call of the given type (CallType.type) with a user; once it
     * agrees, the call is placed to the user's IM identity. The answer's message is shown.
     */
    public void call(Context context, int type, int userId) {
        Map<String, Object> params = new TreeMap<>();
        params.put("type", type);
        params.put("user_id", userId);
        new HttpUtils().post(context, "chat/call", params, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                User callee = JSONObject.parseObject(response.data).getObject("user_info", User.class);
                TRTCCalling.sharedInstance(context).call(callee.getIm_identifier(), type);
                XToastUtils.toast(response.msg);
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    /**
     * Loads a post with its author and opens it.
     */
    public void toDynamicInfo(Context context, int dynamicId) {
        Map<String, Object> params = new TreeMap<>();
        params.put("dynamic_id", dynamicId);
        new HttpUtils().post(context, "dynamic/getDynamicInfo", params, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                DynamicInfo info = JSONObject.parseObject(response.data, DynamicInfo.class);
                XRouter.getInstance().build("/app/com/DynamicInfoActivity").withSerializable("dynamic_info", info).navigation();
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }
}
