// Stand-in for the Tencent IM SDK's entry point, com.tencent.imsdk.v2.V2TIMManager. There is no IM
// server here, so this is a small one in the same process, held in memory: each identity (the user
// ID logged in through TUILogin) has its own one-to-one conversations, each holding its messages.
// One identity is logged in at a time; another may log in after it. Every callback and listener
// event is posted to the main looper. An event for an identity that is not logged in (a message
// or read receipt sent to it) waits and is delivered when that identity logs in.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class V2TIMManager {
    static final int ERR_NOT_LOGGED_IN = -1, ERR_INVALID_PARAMETERS = -2, ERR_USER_SIG_INVALID = -3;

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private static final V2TIMSignalingManager signalingManager = new V2TIMSignalingManager();

    String loginUser;
    /** identity → peer's user ID → the identity's conversation with that peer */
    private final Map<String, Map<String, V2TIMConversation>> stores = new HashMap<>();
    /** events for identities that are not logged in, delivered at their next login */
    private final Map<String, List<Runnable>> pending = new HashMap<>();
    /** profiles the server imported (ServerAccounts), by user ID */
    final Map<String, V2TIMUserFullInfo> profiles = new ConcurrentHashMap<>();
    /** source of message IDs and conversation order keys */
    private long seq;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    public static V2TIMSignalingManager getSignalingManager() {
        return signalingManager;
    }

    /** Makes userID the logged-in identity when userSig is the one the server issued for it. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            error(callback, ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        if (!ServerAccounts.userSig(userID).equals(userSig)) {
            error(callback, ERR_USER_SIG_INVALID, "userSig is invalid");
            return;
        }
        loginUser = userID;
        ok(callback);
        List<Runnable> waiting = pending.remove(userID);
        if (waiting != null) {
            for (Runnable event : waiting) post(event);
        }
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        ok(callback);
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** The imported profiles; a user not imported gets one with only the user ID. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> infos = new ArrayList<>();
        for (String userID : userIDList) infos.add(profile(userID));
        value(callback, infos);
    }

    V2TIMUserFullInfo profile(String userID) {
        V2TIMUserFullInfo info = userID == null ? null : profiles.get(userID);
        return info != null ? info : new V2TIMUserFullInfo(userID);
    }

    /** The logged-in identity's conversation with peer; null when there is none and create is false. */
    V2TIMConversation conversation(String peer, boolean create) {
        return conversation(loginUser, peer, create);
    }

    V2TIMConversation conversation(String user, String peer, boolean create) {
        Map<String, V2TIMConversation> store = store(user);
        V2TIMConversation conversation = store.get(peer);
        if (conversation == null && create) {
            conversation = new V2TIMConversation();
            conversation.userID = peer;
            conversation.activity = nextSeq();
            store.put(peer, conversation);
        }
        return conversation;
    }

    Map<String, V2TIMConversation> store(String user) {
        Map<String, V2TIMConversation> store = stores.get(user);
        if (store == null) {
            store = new HashMap<>();
            stores.put(user, store);
        }
        return store;
    }

    /** Runs event now (on the main looper) if user is logged in, else at user's next login. */
    void deliver(String user, Runnable event) {
        if (user.equals(loginUser)) {
            post(event);
        } else {
            List<Runnable> waiting = pending.get(user);
            if (waiting == null) {
                waiting = new ArrayList<>();
                pending.put(user, waiting);
            }
            waiting.add(event);
        }
    }

    long nextSeq() {
        return ++seq;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void ok(V2TIMCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    static void error(V2TIMCallback callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    static <T> void value(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) post(() -> callback.onSuccess(value));
    }

    static void valueError(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }
}
