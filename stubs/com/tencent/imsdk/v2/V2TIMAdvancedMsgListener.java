// Stand-in for the Tencent IM SDK's V2TIMAdvancedMsgListener: what arrives for the logged-in
// identity. An abstract class with empty bodies: the app's overrides call super.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
    }
}
