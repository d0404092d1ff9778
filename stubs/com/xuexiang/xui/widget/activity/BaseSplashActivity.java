// Stand-in for XUI's BaseSplashActivity: runs onCreateActivity, then on startSplash waits and calls onSplashFinished once.
package com.xuexiang.xui.widget.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseSplashActivity extends AppCompatActivity {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mFinishedSplash;
    private final Runnable mFinish = () -> {
        if (!mFinishedSplash) {
            mFinishedSplash = true;
            onSplashFinished();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateActivity();
    }

    protected abstract void onCreateActivity();

    protected abstract void onSplashFinished();

    protected abstract long getSplashDurationMillis();

    /** After getSplashDurationMillis() on the main thread, calls onSplashFinished (once). This stand-in has no animation to enable. */
    protected void startSplash(boolean enableAnimation) {
        mHandler.removeCallbacks(mFinish);
        mHandler.postDelayed(mFinish, getSplashDurationMillis());
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mFinish);
        super.onDestroy();
    }
}
