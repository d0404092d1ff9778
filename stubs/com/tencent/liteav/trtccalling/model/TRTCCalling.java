// Stand-in for TRTC calling (com.tencent.liteav.trtccalling), a call server that can't be had here:
// a call placed rings on and is never answered, until hangup().
package com.tencent.liteav.trtccalling.model;

import android.content.Context;

public class TRTCCalling {

    private static TRTCCalling sInstance;

    private String mCallee;
    private int mCallType;

    public static synchronized TRTCCalling sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCalling();
        }
        return sInstance;
    }

    /** Places a call of the given type to userId; nobody answers it. */
    public void call(String userId, int type) {
        mCallee = userId;
        mCallType = type;
    }

    public void hangup() {
        mCallee = null;
        mCallType = 0;
    }
}
