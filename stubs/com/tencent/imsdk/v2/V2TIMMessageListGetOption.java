// Stand-in for the Tencent IM SDK's V2TIMMessageListGetOption: which page of a one-to-one history to
// get. Pages always go back in time from lastMsg, the one direction the app asks for (its getType 3);
// getType is kept but not read.
package com.tencent.imsdk.v2;

public class V2TIMMessageListGetOption {
    int getType;
    String userID;
    int count;
    V2TIMMessage lastMsg;

    public void setGetType(int getType) {
        this.getType = getType;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** The page ends just before this message; null starts from the newest. */
    public void setLastMsg(V2TIMMessage lastMsg) {
        this.lastMsg = lastMsg;
    }
}
