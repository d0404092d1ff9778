// Stand-in for the Tencent IM SDK's V2TIMMessageManager: creates, sends and keeps one-to-one
// messages in the in-process IM of V2TIMManager. A sent message goes into the sender's conversation
// with the receiver and, once sent, a copy into the receiver's conversation with the sender (unread
// there until the receiver marks it read). Image and sound files stay where they are: one process
// reads the same paths.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new ArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage message = create(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        message.textElem = new V2TIMTextElem(text);
        return message;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    /** description and extension are not kept: nothing reads them. */
    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage message = create(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        message.customElem = new V2TIMCustomElem(data);
        return message;
    }

    /** The local file is the image; its size is read from the file. */
    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage message = create(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        if (imagePath != null) BitmapFactory.decodeFile(imagePath, bounds);
        message.imageElem = new V2TIMImageElem(imagePath, bounds.outWidth, bounds.outHeight);
        return message;
    }

    /** duration as the caller gives it (the app gives milliseconds). */
    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage message = create(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        message.soundElem = new V2TIMSoundElem(soundPath, duration);
        return message;
    }

    private V2TIMMessage create(int elemType) {
        V2TIMMessage message = new V2TIMMessage();
        message.msgID = "msg-" + V2TIMManager.getInstance().nextSeq();
        message.elemType = elemType;
        message.sender = V2TIMManager.getInstance().loginUser;
        message.self = true;
        message.timestamp = System.currentTimeMillis() / 1000;
        return message;
    }

    /**
     * One-to-one only: groupID, priority, onlineUserOnly and offlinePushInfo are not used. The
     * message is SENDING when this returns and SEND_SUCC (or SEND_FAIL) when the callback runs.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String me = im.loginUser;
        if (me == null || receiver == null || receiver.isEmpty()) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            V2TIMManager.valueError(callback, me == null ? V2TIMManager.ERR_NOT_LOGGED_IN : V2TIMManager.ERR_INVALID_PARAMETERS,
                    me == null ? "not logged in" : "no receiver");
            return message.msgID;
        }
        message.sender = me;
        message.self = true;
        message.userID = receiver;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
        message.timestamp = System.currentTimeMillis() / 1000;
        add(me, message);
        V2TIMManager.post(() -> {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            if (!receiver.equals(me)) receive(receiver, message.copyFor(receiver));
            V2TIMConversation mine = im.conversation(me, receiver, false);
            if (mine != null) V2TIMManager.getConversationManager().changed(me, mine, false);
            if (callback != null) {
                if (message.imageElem != null || message.soundElem != null) callback.onProgress(100);
                callback.onSuccess(message);
            }
        });
        return message.msgID;
    }

    /**
     * The IM service's own send, which the app's backend calls: a custom message from sender to
     * receiver, kept in both conversations and delivered to both as new.
     */
    public void sendFromServer(String sender, String receiver, byte[] data) {
        V2TIMManager.post(() -> {
            V2TIMMessage message = createCustomMessage(data);
            message.sender = sender;
            message.userID = receiver;
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            add(sender, message);
            V2TIMManager.getInstance().deliver(sender, () -> {
                for (V2TIMAdvancedMsgListener listener : new ArrayList<>(listeners)) listener.onRecvNewMessage(message);
            });
            receive(receiver, message.copyFor(receiver));
        });
    }

    /** Adds message to user's conversation with message's peer and tells the conversation listeners. */
    private V2TIMConversation add(String user, V2TIMMessage message) {
        V2TIMManager im = V2TIMManager.getInstance();
        boolean isNew = im.conversation(user, message.userID, false) == null;
        V2TIMConversation conversation = im.conversation(user, message.userID, true);
        conversation.messages.add(message);
        conversation.activity = im.nextSeq();
        V2TIMManager.getConversationManager().changed(user, conversation, isNew);
        return conversation;
    }

    private void receive(String user, V2TIMMessage message) {
        add(user, message).unreadCount++;
        V2TIMManager.getInstance().deliver(user, () -> {
            for (V2TIMAdvancedMsgListener listener : new ArrayList<>(listeners)) listener.onRecvNewMessage(message);
        });
    }

    /** A call record from one user to another: kept in both chats and told to both sides' listeners. */
    void sendRecord(String from, String to, byte[] data) {
        V2TIMMessage message = createCustomMessage(data);
        message.sender = from;
        message.userID = to;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        add(from, message);
        receive(to, message.copyFor(to));
        V2TIMManager.getInstance().deliver(from, () -> {
            for (V2TIMAdvancedMsgListener listener : new ArrayList<>(listeners)) listener.onRecvNewMessage(message);
        });
    }

    /** Pages back from lastMsg (from the newest when null): up to count messages, newest first. */
    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        if (im.loginUser == null) {
            V2TIMManager.valueError(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMConversation conversation = im.conversation(option.userID, false);
        List<V2TIMMessage> messages = conversation == null ? new ArrayList<>() : conversation.messages;
        int end = option.lastMsg == null || conversation == null ? messages.size() : Math.max(0, conversation.indexOf(option.lastMsg.msgID));
        List<V2TIMMessage> page = new ArrayList<>(messages.subList(Math.max(0, end - option.count), end));
        Collections.reverse(page);
        V2TIMManager.value(callback, page);
    }

    /** Clears the unread count and sends the peer a read receipt when there was something unread. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String me = im.loginUser;
        if (me == null) {
            V2TIMManager.error(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMConversation conversation = im.conversation(userID, false);
        if (conversation != null && conversation.unreadCount > 0) {
            conversation.unreadCount = 0;
            V2TIMManager.getConversationManager().changed(me, conversation, false);
            List<V2TIMMessageReceipt> receipts = Collections.singletonList(new V2TIMMessageReceipt(me));
            im.deliver(userID, () -> {
                for (V2TIMAdvancedMsgListener listener : new ArrayList<>(listeners)) listener.onRecvC2CReadReceipt(receipts);
            });
        }
        V2TIMManager.ok(callback);
    }

    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        if (im.loginUser == null) {
            V2TIMManager.error(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMConversation conversation = im.conversation(userID, false);
        if (conversation != null) {
            conversation.messages.clear();
            conversation.unreadCount = 0;
            V2TIMManager.getConversationManager().changed(im.loginUser, conversation, false);
        }
        V2TIMManager.ok(callback);
    }

    /**
     * Puts message into the logged-in identity's conversation with userID, as sent by sender, without
     * sending it anywhere or telling the message listeners.
     */
    public void insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender, V2TIMValueCallback<V2TIMMessage> callback) {
        String me = V2TIMManager.getInstance().loginUser;
        if (me == null || userID == null || userID.isEmpty()) {
            V2TIMManager.valueError(callback, me == null ? V2TIMManager.ERR_NOT_LOGGED_IN : V2TIMManager.ERR_INVALID_PARAMETERS,
                    me == null ? "not logged in" : "no userID");
            return;
        }
        message.userID = userID;
        message.sender = sender;
        message.self = Objects.equals(sender, me);
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        message.timestamp = System.currentTimeMillis() / 1000;
        add(me, message);
        V2TIMManager.value(callback, message);
    }
}
