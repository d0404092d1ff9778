// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): a layout around one scrolling content
// view. Pulling down at the top refreshes; pulling up at the bottom, or scrolling to the end, loads
// more; autoRefresh() starts a refresh from code.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * No refresh header or load-more footer is drawn in this stub: the content only moves with the
 * finger and snaps back on release. The library shows a header and a footer and holds them open
 * until the finish calls.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    /** How far (px) the content must be pulled to start a load. */
    private final float mTriggerDistance;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mPull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
        return this;
    }

    /**
     * Posts a refresh to the main thread, unless one is already running.
     */
    public boolean autoRefresh() {
        if (mRefreshing || mOnRefreshListener == null) {
            return false;
        }
        mRefreshing = true;
        // The listener runs on the next main-loop turn with no header shown, where the library
        // first animates its header open.
        mHandler.post(() -> mOnRefreshListener.onRefresh(this));
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getContent();
        // Below Android 6.0 no scroll listener is set, so scrolling to the end loads nothing here,
        // unlike the library's auto load-more.
        if (content != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A list scrolled to its end loads more, as a pull up there would.
            content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (v.canScrollVertically(-1) && !v.canScrollVertically(1) && canLoadMore()) {
                    mHandler.post(this::startLoadMore);
                }
            });
        }
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canRefresh() {
        View content = getContent();
        return mEnableRefresh && !mRefreshing && !mLoading && mOnRefreshListener != null
                && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canLoadMore() {
        View content = getContent();
        return mEnableLoadMore && !mNoMoreData && !mLoading && !mRefreshing && mOnLoadMoreListener != null
                && (content == null || !content.canScrollVertically(1));
    }

    private void startLoadMore() {
        if (canLoadMore()) {
            mLoading = true;
            mOnLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getY() - mDownY);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPull != 0 || startPull(dy)) {
                    View content = getContent();
                    if (content != null) {
                        content.setTranslationY(mPull > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                View content = getContent();
                if (content != null) {
                    content.setTranslationY(0);
                }
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (release && mPull > 0 && dy / 2 >= mTriggerDistance && canRefresh()) {
                    mRefreshing = true;
                    mOnRefreshListener.onRefresh(this);
                } else if (release && mPull < 0 && -dy / 2 >= mTriggerDistance) {
                    startLoadMore();
                }
                mPull = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Starts a pull when the finger moved past the slop in a direction that can load. */
    private boolean startPull(float dy) {
        if (dy > mTouchSlop && canRefresh()) {
            mPull = 1;
        } else if (dy < -mTouchSlop && canLoadMore()) {
            mPull = -1;
        }
        return mPull != 0;
    }
}
