// Stand-in for TRTC calling (com.tencent.liteav.trtccalling), a call server that can't be had here:
// a call placed is an invitation through the IM's signalling (a call record in both chats); nobody
// answers it, so it ends unanswered after the signalling's timeout, or cancelled by hangup().
package com.tencent.liteav.trtccalling.model;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMManager;

public class TRTCCalling {
    /** seconds an invitation rings before it ends unanswered */
    static final int TIMEOUT = 30;

    private static TRTCCalling sInstance;

    private String mCallee;
    private int mCallType;
    private String mInviteID;

    public static synchronized TRTCCalling sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCalling();
        }
        return sInstance;
    }

    /** Places a call of the given type (1 voice, 2 video) to userId; nobody answers it. */
    public void call(String userId, int type) {
        hangup();
        mCallee = userId;
        mCallType = type;
        mInviteID = V2TIMManager.getSignalingManager().invite(userId, "{\"action\":1,\"duration\":0,\"call_type\":" + type + "}", false, null, TIMEOUT, null);
    }

    /** Cancels the call that is still ringing. */
    public void hangup() {
        if (mInviteID != null) {
            V2TIMManager.getSignalingManager().cancel(mInviteID, "{\"action\":2,\"duration\":0,\"call_type\":" + mCallType + "}", null);
        }
        mInviteID = null;
        mCallee = null;
        mCallType = 0;
    }
}
