// Stand-in for the Tencent IM SDK's V2TIMSignalingManager. A call record is a custom message whose
// data is a JSON object with an "action" and no "elemType" (the app's own custom messages carry an
// "elemType"), read by TUIKit's CallModel stand-in. An invitation is such a record from the inviter
// to the invitee; nobody here accepts one, so it ends cancelled or, after its timeout, unanswered
// (action 4).
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class V2TIMSignalingManager {
    /** open invitations: invite ID → {inviter, invitee} */
    private final Map<String, String[]> invites = new HashMap<>();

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

    /** Invites invitee with data (a call record); returns the invite ID, null when not logged in. */
    public String invite(String invitee, String data, boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo, int timeout, V2TIMCallback callback) {
        String inviter = V2TIMManager.getInstance().loginUser;
        if (inviter == null || invitee == null || invitee.isEmpty()) {
            V2TIMManager.error(callback, inviter == null ? V2TIMManager.ERR_NOT_LOGGED_IN : V2TIMManager.ERR_INVALID_PARAMETERS, "cannot invite");
            return null;
        }
        String inviteID = "invite-" + V2TIMManager.getInstance().nextSeq();
        invites.put(inviteID, new String[]{inviter, invitee});
        V2TIMManager.getMessageManager().sendRecord(inviter, invitee, data.getBytes());
        new Handler(Looper.getMainLooper()).postDelayed(() -> end(inviteID, "{\"action\":4,\"duration\":0}"), timeout * 1000L);
        V2TIMManager.ok(callback);
        return inviteID;
    }

    public void cancel(String inviteID, String data, V2TIMCallback callback) {
        if (end(inviteID, data)) V2TIMManager.ok(callback);
        else V2TIMManager.error(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no such invitation");
    }

    private boolean end(String inviteID, String data) {
        String[] invite = invites.remove(inviteID);
        if (invite != null) V2TIMManager.getMessageManager().sendRecord(invite[0], invite[1], data.getBytes());
        return invite != null;
    }
}
