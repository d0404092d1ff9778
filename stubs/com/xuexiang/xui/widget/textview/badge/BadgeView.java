// Stand-in for XUI's BadgeView: a red count bubble drawn over the top-right corner of a target view.
package com.xuexiang.xui.widget.textview.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class BadgeView extends View implements Badge {
    private final Paint mBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mTarget;
    private int mNumber;
    private float mPadding;
    private float mOffsetX;
    private float mOffsetY;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBubblePaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dp(10));
        mPadding = dp(4);
        setVisibility(GONE);
    }

    /** Draws this badge in the overlay of the target (or of its parent, when the target holds no views). */
    public Badge bindTarget(View target) {
        mTarget = target;
        ViewGroup host = target instanceof ViewGroup ? (ViewGroup) target : (ViewGroup) target.getParent();
        host.getOverlay().add(this);
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> placeOver());
        placeOver();
        return this;
    }

    private void placeOver() {
        int left = mTarget instanceof ViewGroup ? 0 : mTarget.getLeft();
        int top = mTarget instanceof ViewGroup ? 0 : mTarget.getTop();
        layout(left, top, left + mTarget.getWidth(), top + mTarget.getHeight());
        invalidate();
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        // The shadow flag is ignored in this stub, while XUI's BadgeView draws a shadow under the
        // bubble when it is on.
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        mPadding = isDpValue ? dp(padding) : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? dp(offsetX) : offsetX;
        mOffsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        mNumber = number;
        setVisibility(number > 0 ? VISIBLE : GONE);
        invalidate();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // animate is ignored and the badge simply disappears, while in XUI an animated hide plays
        // a burst animation as the bubble goes.
        setBadgeNumber(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mNumber <= 0) {
            return;
        }
        String text = mNumber > 99 ? "99+" : String.valueOf(mNumber);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float height = textHeight + 2 * mPadding;
        float width = Math.max(height, mTextPaint.measureText(text) + 2 * mPadding);
        float right = getWidth() - mOffsetX;
        float top = mOffsetY;
        RectF bubble = new RectF(right - width, top, right, top + height);
        canvas.drawRoundRect(bubble, height / 2, height / 2, mBubblePaint);
        canvas.drawText(text, bubble.centerX(), bubble.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
