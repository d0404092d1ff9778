// Stand-in for the Tencent IM SDK's V2TIMSignalingInfo: marks a message as a call record (see
// V2TIMSignalingManager); the app only tests it for null.
package com.tencent.imsdk.v2;

public class V2TIMSignalingInfo {
    V2TIMSignalingInfo() {
    }
}
