// Stand-in for the Tencent IM SDK's V2TIMUserFullInfo: a user's profile, as the server imported it
// (ServerAccounts); a user not imported has gender 0 and no custom info.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

public class V2TIMUserFullInfo {
    private final String userID;
    private final Map<String, byte[]> customInfo = new HashMap<>();
    String nickName, faceUrl;
    int gender;

    V2TIMUserFullInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    public int getGender() {
        return gender;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
