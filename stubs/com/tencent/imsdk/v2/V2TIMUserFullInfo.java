// Stand-in for the Tencent IM SDK's V2TIMUserFullInfo: a user's profile. The in-process IM holds no
// profile fields (nothing here sets them), so gender is 0 and the custom info is empty.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

public class V2TIMUserFullInfo {
    private final String userID;
    private final Map<String, byte[]> customInfo = new HashMap<>();

    V2TIMUserFullInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    public int getGender() {
        return 0;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
