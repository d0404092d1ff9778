// Stand-in for the Tencent IM SDK's V2TIMSendCallback: a send's answer, with its progress (reported
// once, at 100, for image and sound messages).
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
