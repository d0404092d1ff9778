// Stand-in for the Tencent IM SDK's V2TIMConversationManager: the logged-in identity's one-to-one
// conversations in the in-process IM of V2TIMManager. Conversation IDs are "c2c_" + the peer's user ID.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMConversationManager {
    private static final String C2C = "c2c_";
    private final List<V2TIMConversationListener> listeners = new ArrayList<>();

    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    /** Pages through the conversations, highest order key (pinned, then latest) first; nextSeq is an offset. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        if (im.loginUser == null) {
            V2TIMManager.valueError(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> all = new ArrayList<>(im.store(im.loginUser).values());
        Collections.sort(all, (a, b) -> Long.compare(b.getOrderKey(), a.getOrderKey()));
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = (int) Math.min((long) from + Math.max(count, 0), all.size());
        V2TIMManager.value(callback, new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to, to >= all.size()));
    }

    /** A conversation not yet had comes back empty (no last message), without being kept. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        String peer = peer(conversationID);
        if (V2TIMManager.getInstance().loginUser == null || peer == null) {
            V2TIMManager.valueError(callback, code(), desc());
            return;
        }
        V2TIMConversation conversation = V2TIMManager.getInstance().conversation(peer, false);
        if (conversation == null) {
            conversation = new V2TIMConversation();
            conversation.userID = peer;
        }
        V2TIMManager.value(callback, conversation);
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String peer = peer(conversationID);
        if (im.loginUser == null || peer == null) {
            V2TIMManager.error(callback, code(), desc());
            return;
        }
        boolean isNew = im.conversation(peer, false) == null;
        V2TIMConversation conversation = im.conversation(peer, true);
        conversation.pinned = isPinned;
        changed(im.loginUser, conversation, isNew);
        V2TIMManager.ok(callback);
    }

    /** Drops the conversation with its messages; no listener is told (the caller removes its row). */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String peer = peer(conversationID);
        if (im.loginUser == null || peer == null) {
            V2TIMManager.error(callback, code(), desc());
            return;
        }
        im.store(im.loginUser).remove(peer);
        V2TIMManager.ok(callback);
    }

    /** Tells the listeners about user's conversation (when user is logged in, else at its next login). */
    void changed(String user, V2TIMConversation conversation, boolean isNew) {
        List<V2TIMConversation> list = Collections.singletonList(conversation);
        V2TIMManager.getInstance().deliver(user, () -> {
            for (V2TIMConversationListener listener : new ArrayList<>(listeners)) {
                if (isNew) listener.onNewConversation(list);
                else listener.onConversationChanged(list);
            }
        });
    }

    /** The peer's user ID in a "c2c_" conversation ID, else null. */
    private static String peer(String conversationID) {
        return conversationID != null && conversationID.startsWith(C2C) && conversationID.length() > C2C.length()
                ? conversationID.substring(C2C.length()) : null;
    }

    private static int code() {
        return V2TIMManager.getInstance().loginUser == null ? V2TIMManager.ERR_NOT_LOGGED_IN : V2TIMManager.ERR_INVALID_PARAMETERS;
    }

    private static String desc() {
        return V2TIMManager.getInstance().loginUser == null ? "not logged in" : "not a c2c conversation ID";
    }
}
