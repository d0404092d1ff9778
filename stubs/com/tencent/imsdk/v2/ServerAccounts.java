// Stand-in for the IM server's account import, its server-side API that the app's backend calls to
// give the IM each user's profile (nickname, avatar, gender and custom fields such as City, Byear,
// VipTime); not part of the client SDK. Puts the profiles into the in-process IM of V2TIMManager.
// Also the server side's UserSig: the backend signs each identity with the IM secret key (the
// setting mitu.im.secret, else a key made for this process), and the IM's login checks it.
package com.tencent.imsdk.v2;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ServerAccounts {
    private static final String SECRET = System.getProperty("mitu.im.secret", UUID.randomUUID().toString());

    private ServerAccounts() {
    }

    /** The UserSig that logs userID in: HMAC-SHA256 of userID with the secret key, Base64. */
    public static String userSig(String userID) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(userID.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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
