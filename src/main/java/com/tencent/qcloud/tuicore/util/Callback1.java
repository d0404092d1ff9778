package com.tencent.qcloud.tuicore.util;

/**
 * The app's answer to a backend request: onSuccess with the envelope, or onError with a message.
 */
public interface Callback1 {
    void onSuccess(Response1 response);

    void onError(String msg);
}
