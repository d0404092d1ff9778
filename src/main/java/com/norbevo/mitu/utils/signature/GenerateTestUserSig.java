package com.norbevo.mitu.utils.signature;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 在客户端生成 IM 登录用的 UserSig（仅用于调试，正式环境应由服务端签发）
 * sig = HMAC-SHA256(SECRETKEY, identifier + sdkappid + time + expire)，连同这些字段以 JSON 再 Base64 编码
 */
public class GenerateTestUserSig {
    /**
     * 与 TUILogin.login 的 SDKAppID 一致（占位）
     */
    public static final int SDKAPPID = 0;

    /**
     * 签名有效期：7 天（秒）
     */
    private static final int EXPIRETIME = 604800;

    /**
     * 签名密钥（占位，替换为 IM 控制台的密钥）
     */
    private static final String SECRETKEY = "YOUR_IM_SECRET_KEY";

    public static String genTestUserSig(String userId) {
        long time = System.currentTimeMillis() / 1000;
        String content = "identifier:" + userId + "\n"
                + "sdkappid:" + SDKAPPID + "\n"
                + "time:" + time + "\n"
                + "expire:" + EXPIRETIME + "\n";
        JSONObject sig = new JSONObject(true);
        sig.put("identifier", userId);
        sig.put("sdkappid", SDKAPPID);
        sig.put("time", time);
        sig.put("expire", EXPIRETIME);
        sig.put("sig", hmacsha256(content));
        return Base64.encodeToString(sig.toJSONString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    private static String hmacsha256(String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRETKEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] bytes = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
