// Stand-in for TUIKit's CallModel: a call record as the app's adapters read it. A call record is a
// custom message whose data is a JSON object such as {"action":5,"duration":75} (see the
// V2TIMSignalingManager stand-in). action: 1 call placed, 2 cancelled, 3 rejected, 4 not answered,
// 5 ended (duration in seconds), 6 line busy, 7 accepted.
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class CallModel {
    public int action;
    public int duration;

    /** null when msg is not a call record. */
    public static CallModel convert2VideoCallData(V2TIMMessage msg) {
        if (V2TIMManager.getSignalingManager().getSignalingInfo(msg) == null) return null;
        try {
            JSONObject json = new JSONObject(new String(msg.getCustomElem().getData()));
            CallModel call = new CallModel();
            call.action = json.optInt("action");
            call.duration = json.optInt("duration");
            return call;
        } catch (JSONException e) {
            return null;
        }
    }
}
