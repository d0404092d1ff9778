// Stand-in for the IM server's account import, its server-side API that the app's backend calls to
// give the IM each user's profile (nickname, avatar, gender and custom fields such as City, Byear,
// VipTime); not part of the client SDK. Puts the profiles into the in-process IM of V2TIMManager.
package com.tencent.imsdk.v2;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class ServerAccounts {
    private ServerAccounts() {
    }

    /** Imports or updates userID's profile; custom values are kept as UTF-8 bytes. */
    public static void put(String userID, String nickName, String faceUrl, int gender, Map<String, String> custom) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo(userID);
        info.nickName = nickName;
        info.faceUrl = faceUrl;
        info.gender = gender;
        for (Map.Entry<String, String> e : custom.entrySet()) info.getCustomInfo().put(e.getKey(), e.getValue().getBytes(StandardCharsets.UTF_8));
        V2TIMManager.getInstance().profiles.put(userID, info);
    }
}
