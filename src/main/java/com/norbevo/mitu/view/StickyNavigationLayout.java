/*
 * Vertical layout that scrolls itself by up to the header's height, which is the first child's
 * measured height. Every scrollTo is clamped into that range. Nested scrolls from the content take
 * upward movement until the header is gone, and take downward movement only once the content is at
 * its top. Drags that start over the visible header are intercepted and turned into scrollBy. Each
 * scroll change reports scrollY divided by the range.
 */
package com.norbevo.mitu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 吸顶导航布局：三个子 View 依次为 头部、导航栏、内容（如 ViewPager）
 * 向上滑动时先把头部滑出，导航栏停在顶部，内容占满剩余高度；之后才滚动内容
 * 滚动进度（0 = 头部完全展开，1 = 头部完全收起）通过 OnScrollChangeListener 回调
 */
public class StickyNavigationLayout extends LinearLayout {
    private OnScrollChangeListener mOnScrollChangeListener;
    private final int mTouchSlop;
    private float mLastY;
    private boolean mDragging;

    public StickyNavigationLayout(Context context) {
        this(context, null);
    }

    public StickyNavigationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A movement shorter than this counts as a tap, not a drag, in both touch handlers.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.mOnScrollChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With fewer than three children the plain linear measure stays and nothing sticks.
        if (getChildCount() < 3) {
            return;
        }
        // 内容高度 = 自身高度 - 导航栏高度，头部收起后正好占满
        View nav = getChildAt(1);
        View content = getChildAt(2);
        int contentHeight = getMeasuredHeight() - nav.getMeasuredHeight();
        // Example: with a layout of 1800 px and a nav bar of 120 px, the content gets exactly
        // 1680, so the children overrun the layout by the header height, which is the part
        // scrolling hides. max() guards against a negative height.
        content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(contentHeight, 0), MeasureSpec.EXACTLY));
    }

    /**
     * 头部可滚动的距离
     */
    private int getScrollRange() {
        // This is 0 before the first measure, so any scroll is then clamped to 0.
        return getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    @Override
    public void scrollTo(int x, int y) {
        // View.scrollBy goes through scrollTo, so this clamp covers both. Example: with range 400
        // and scrollY 380, scrollBy(0, 50) lands on 400.
        y = Math.max(0, Math.min(y, getScrollRange()));
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int range = getScrollRange();
        if (mOnScrollChangeListener != null && range > 0) {
            // Example: scrollY 200 of range 400 reports 0.5. A zero range reports nothing, which
            // avoids dividing by zero.
            mOnScrollChangeListener.onScroll(t * 1f / range);
        }
    }

    // ---- 内容（RecyclerView 等）的嵌套滚动 ----

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Upward scrolls are taken while the header is still partly shown. Downward scrolls are
        // taken only once the target can't scroll up any further, so the list returns to its top
        // before the header comes back.
        boolean hideHeader = dy > 0 && getScrollY() < getScrollRange();
        boolean showHeader = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hideHeader || showHeader) {
            int before = getScrollY();
            scrollBy(0, dy);
            // Reports only what the clamp allowed. Example: scrollY 380 of 400 with dy 50 consumes
            // 20 and leaves 30 for the target.
            consumed[1] = getScrollY() - before;
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Flings are never consumed here, so they go entirely to the target and never move the
        // header.
        return false;
    }

    // ---- 直接拖动头部 ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                // 只拦截在头部区域内的竖直拖动，内容区域交给嵌套滚动
                if (Math.abs(dy) > mTouchSlop && mLastY + getScrollY() < getScrollRange()) {
                    mDragging = true;
                    // Resetting the baseline here makes onTouchEvent measure from the point of
                    // interception, so the header doesn't jump by the slop.
                    mLastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Returning true on down keeps the rest of the gesture coming here when no child
                // takes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mLastY;
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // A finger moving down (dy > 0) scrolls by a negative amount and reveals the
                    // header. The int cast truncates toward zero.
                    scrollBy(0, (int) -dy);
                    mLastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnScrollChangeListener {
        /**
         * @param progress 0~1
         */
        void onScroll(float progress);
    }
}
