// Stand-in for TRTC's TRTCVideoLayout (com.tencent.liteav.trtccalling), a video renderer: a plain
// dark area where one video would show.
package com.tencent.liteav.trtccalling.ui.videocall.videolayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TRTCVideoLayout extends FrameLayout {

    public TRTCVideoLayout(Context context) {
        this(context, null);
    }

    public TRTCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.DKGRAY);
        }
    }
}
