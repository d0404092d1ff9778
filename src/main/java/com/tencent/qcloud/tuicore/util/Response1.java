package com.tencent.qcloud.tuicore.util;

/**
 * The app's answer envelope {code, msg, data}, as entity.Basic.Response: data is the JSON text of the
 * answer's data (a string's plain content), msg the server's message.
 */
public class Response1 {
    public Integer code;
    public String data;
    public String msg;
}
