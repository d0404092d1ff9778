// Stand-in for XUI's XSeekBar: a plain SeekBar here.
package com.xuexiang.xui.widget.picker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class XSeekBar extends AppCompatSeekBar {
    public XSeekBar(Context context) {
        super(context);
    }

    public XSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
