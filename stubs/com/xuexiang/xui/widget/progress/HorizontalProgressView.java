// Stand-in for XUI's HorizontalProgressView: a bar filled to a percentage, that can grow to it.
package com.xuexiang.xui.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class HorizontalProgressView extends View {

    public interface HorizontalProgressUpdateListener {
        void onHorizontalProgressUpdate(View view, float progress);
    }

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mProgress;
    private float mEndProgress;
    private ValueAnimator mAnimator;
    private HorizontalProgressUpdateListener mListener;

    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Track and bar colors are fixed here and attrs go only to View, whereas XUI reads its
        // colors and other styling from XML attributes.
        mTrackPaint.setColor(Color.parseColor("#EEEEEE"));
        mProgressPaint.setColor(Color.parseColor("#EC73A6"));
    }

    /** Target percentage, 0 to 100. */
    public void setEndProgress(float endProgress) {
        mEndProgress = Math.max(0, Math.min(100, endProgress));
    }

    public void startProgressAnimation() {
        stopProgressAnimation();
        mAnimator = ValueAnimator.ofFloat(0, mEndProgress);
        mAnimator.setDuration(1000);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            if (mListener != null) {
                mListener.onHorizontalProgressUpdate(this, mProgress);
            }
            invalidate();
        });
        mAnimator.start();
    }

    public void stopProgressAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    public void setProgressViewUpdateListener(HorizontalProgressUpdateListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, mTrackPaint);
        if (mProgress > 0) {
            canvas.drawRoundRect(new RectF(0, 0, getWidth() * mProgress / 100f, getHeight()), radius, radius, mProgressPaint);
        }
    }
}
