// Stand-in for XUI's SimpleImageBanner: image pages, one child each, that a swipe or a timer turns; a tap reports the page.
package com.xuexiang.xui.widget.banner.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.ArrayList;
import java.util.List;

public class SimpleImageBanner extends FrameLayout {
    private static final long SCROLL_PERIOD_MILLIS = 5000;

    public interface OnItemClickListener {
        void onItemClick(View view, BannerItem item, int position);
    }

    private final List<BannerItem> mItems = new ArrayList<>();
    private final GestureDetector mGestures;
    private OnItemClickListener mClickListener;
    private boolean mIsOnePageLoop = true;
    private boolean mScrolling;
    private int mCurrent;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            showPage(mCurrent + 1);
            postDelayed(this, SCROLL_PERIOD_MILLIS);
        }
    };

    public SimpleImageBanner(Context context) {
        this(context, null);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 != null && Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY())) {
                    showPage(mCurrent + (e2.getX() < e1.getX() ? 1 : -1));
                    return true;
                }
                return false;
            }
        });
    }

    public SimpleImageBanner setSource(List<BannerItem> items) {
        removeAllViews();
        mItems.clear();
        mItems.addAll(items);
        for (int i = 0; i < mItems.size(); i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int position = i;
            image.setOnClickListener(v -> {
                if (mClickListener != null) {
                    mClickListener.onItemClick(v, mItems.get(position), position);
                }
            });
            addView(image, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(image).load(mItems.get(i).imgUrl).apply(GlideMediaLoader.getRequestOptions()).into(image);
        }
        showPage(0);
        return this;
    }

    public SimpleImageBanner setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
        return this;
    }

    /** false: a banner of a single page does not scroll. */
    public SimpleImageBanner setIsOnePageLoop(boolean isOnePageLoop) {
        mIsOnePageLoop = isOnePageLoop;
        return this;
    }

    /** Turns to the next page every few seconds. */
    public void startScroll() {
        removeCallbacks(mNext);
        mScrolling = mItems.size() > 1 || (mIsOnePageLoop && !mItems.isEmpty());
        if (mScrolling) {
            postDelayed(mNext, SCROLL_PERIOD_MILLIS);
        }
    }

    /**
     * Pages change by showing one child and hiding the others, with no slide animation and no
     * indicator dots or title, unlike XUI's SimpleImageBanner.
     */
    private void showPage(int page) {
        if (mItems.isEmpty()) {
            return;
        }
        mCurrent = (page % mItems.size() + mItems.size()) % mItems.size();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == mCurrent ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mGestures.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mScrolling) {
            removeCallbacks(mNext);
            postDelayed(mNext, SCROLL_PERIOD_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
