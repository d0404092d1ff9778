// Stand-in for XUI's CountDownButtonHelper: disables a button and counts down on it, then gives it back.
package com.xuexiang.xui.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * With seconds 3 the button shows 3s, 2s, 1s a second apart, then cancel() restores its text and
 * enables it.
 */
public class CountDownButtonHelper {
    private final TextView mButton;
    private final int mSeconds;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CharSequence mOriginalText;
    private int mLeft;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mLeft <= 0) {
                cancel();
                return;
            }
            mButton.setText(mLeft + "s");
            mLeft--;
            mHandler.postDelayed(this, 1000);
        }
    };

    public CountDownButtonHelper(TextView button, int seconds) {
        mButton = button;
        mSeconds = seconds;
    }

    public void start() {
        mHandler.removeCallbacks(mTick);
        if (mOriginalText == null) {
            mOriginalText = mButton.getText();
        }
        mButton.setEnabled(false);
        mLeft = mSeconds;
        mTick.run();
    }

    /** Stops the count and lets the button be pressed again. */
    public void cancel() {
        mHandler.removeCallbacks(mTick);
        if (mOriginalText != null) {
            mButton.setText(mOriginalText);
            mOriginalText = null;
        }
        mButton.setEnabled(true);
    }
}
