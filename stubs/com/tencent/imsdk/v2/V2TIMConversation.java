// Stand-in for the Tencent IM SDK's V2TIMConversation: one identity's one-to-one conversation with a
// peer in the in-process IM of V2TIMManager, holding its messages (oldest first). Public no-argument
// constructor: the app extends it.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    String userID;
    final List<V2TIMMessage> messages = new ArrayList<>();
    int unreadCount;
    boolean pinned;
    /** raised each time a message comes in, so the latest conversation orders first */
    long activity;

    public V2TIMConversation() {
    }

    public String getConversationID() {
        return userID == null ? null : "c2c_" + userID;
    }

    public String getUserID() {
        return userID;
    }

    /** The peer's imported nickname, else its user ID. */
    public String getShowName() {
        String nickName = V2TIMManager.getInstance().profile(userID).nickName;
        return nickName == null || nickName.isEmpty() ? userID : nickName;
    }

    /** The peer's imported avatar. */
    public String getFaceUrl() {
        return V2TIMManager.getInstance().profile(userID).faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public boolean isPinned() {
        return pinned;
    }

    /** Pinned conversations order above all others; within each group the latest active first. */
    public long getOrderKey() {
        return (pinned ? 1L << 48 : 0) + activity;
    }

    int indexOf(String msgID) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).msgID.equals(msgID)) return i;
        }
        return -1;
    }
}
