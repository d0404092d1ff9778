// Stand-in for TRTC's TRTCVideoLayoutManager (com.tencent.liteav.trtccalling), the view that holds
// a call's videos: a plain dark area, since no video renders here.
package com.tencent.liteav.trtccalling.ui.videocall.videolayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TRTCVideoLayoutManager extends FrameLayout {

    public TRTCVideoLayoutManager(Context context) {
        this(context, null);
    }

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.BLACK);
        }
    }
}
