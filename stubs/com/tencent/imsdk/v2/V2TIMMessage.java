// Stand-in for the Tencent IM SDK's V2TIMMessage: a one-to-one message as held by one identity in the
// in-process IM of V2TIMManager. getUserID() is the peer of the conversation it is in; isSelf() tells
// whether that identity sent it. Timestamps are in seconds.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1, V2TIM_ELEM_TYPE_CUSTOM = 2, V2TIM_ELEM_TYPE_IMAGE = 3, V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_MSG_STATUS_SENDING = 1, V2TIM_MSG_STATUS_SEND_SUCC = 2, V2TIM_MSG_STATUS_SEND_FAIL = 3;

    String msgID;
    int elemType;
    int status;
    boolean self;
    String userID;
    String sender;
    long timestamp;
    String cloudCustomData;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    V2TIMSoundElem soundElem;

    V2TIMMessage() {
    }

    /** The same message as the receiver holds it: in its conversation with the sender. */
    V2TIMMessage copyFor(String receiver) {
        V2TIMMessage copy = new V2TIMMessage();
        copy.msgID = msgID;
        copy.elemType = elemType;
        copy.status = status;
        copy.self = receiver.equals(sender);
        copy.userID = sender;
        copy.sender = sender;
        copy.timestamp = timestamp;
        copy.cloudCustomData = cloudCustomData;
        copy.textElem = textElem;
        copy.customElem = customElem;
        copy.imageElem = imageElem;
        copy.soundElem = soundElem;
        return copy;
    }

    public int getElemType() {
        return elemType;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelf() {
        return self;
    }

    public String getUserID() {
        return userID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** The sender's imported avatar. */
    public String getFaceUrl() {
        return V2TIMManager.getInstance().profile(sender).faceUrl;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    /** Set before sending; the receiver's copy carries it. */
    public void setCloudCustomData(String data) {
        cloudCustomData = data;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMSoundElem getSoundElem() {
        return soundElem;
    }
}
