// Stand-in for the Tencent IM SDK's V2TIMCallback: an answer without a value, or an error.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
