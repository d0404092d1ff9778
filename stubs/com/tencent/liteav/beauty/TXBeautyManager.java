// Stand-in for TRTC's TXBeautyManager (com.tencent.liteav.beauty), a video filter with no video to
// filter here: the app only declares a field of this type.
package com.tencent.liteav.beauty;

public class TXBeautyManager {
}
