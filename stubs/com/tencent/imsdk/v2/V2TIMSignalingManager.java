// Stand-in for the Tencent IM SDK's V2TIMSignalingManager. There is no call signalling here; a call
// record is a custom message whose data is a JSON object with an "action" and no "elemType" (the
// app's own custom messages carry an "elemType"), read by TUIKit's CallModel stand-in.
package com.tencent.imsdk.v2;

import org.json.JSONException;
import org.json.JSONObject;

public class V2TIMSignalingManager {
    V2TIMSignalingManager() {
    }

    /** Non-null when msg is a call record. */
    public V2TIMSignalingInfo getSignalingInfo(V2TIMMessage msg) {
        if (msg == null || msg.customElem == null || msg.customElem.getData() == null) return null;
        try {
            JSONObject json = new JSONObject(new String(msg.customElem.getData()));
            return json.has("action") && !json.has("elemType") ? new V2TIMSignalingInfo() : null;
        } catch (JSONException e) {
            return null;
        }
    }
}
