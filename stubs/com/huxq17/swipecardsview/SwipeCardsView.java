// Stand-in for swipecardsview's SwipeCardsView (com.huxq17:swipecardsview): a stack of the
// adapter's visible cards, the top one dragged or slid out to the left or right.
package com.huxq17.swipecardsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeCardsView extends FrameLayout {

    public enum SlideType {
        LEFT, RIGHT
    }

    public interface CardsSlideListener {
        /** The card at index came on top. */
        void onShow(int index);

        /** The card at index left the stack to the side type. */
        void onCardVanish(int index, SlideType type);

        /** The top card, at index, was tapped. */
        void onItemClick(View cardImageView, int index);

        /** The top card is being dragged toward type; alpha grows from 0 to 1 as it nears going out. */
        void onCardMove(View cardView, SlideType type, float alpha);
    }

    private final int mTouchSlop;
    private final float mCardOffset;
    /** The card views, top first; the top card shows the item at mShowingIndex. */
    private final List<View> mCards = new ArrayList<>();
    private BaseCardAdapter mAdapter;
    private CardsSlideListener mListener;
    private int mShowingIndex;
    private boolean mRetainLastCard;
    private boolean mEnableSwipe = true;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public SwipeCardsView(Context context) {
        this(context, null);
    }

    public SwipeCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Each card behind the top sits a fixed 8dp lower and 5% smaller here. The library's
        // yOffsetStep, scaleOffsetStep and alphaOffsetStep layout attributes are not read by this
        // stub.
        mCardOffset = 8 * context.getResources().getDisplayMetrics().density;
    }

    /** true: the adapter's last card stays and cannot be slid out. */
    public void retainLastCard(boolean retain) {
        mRetainLastCard = retain;
    }

    public void enableSwipe(boolean enable) {
        mEnableSwipe = enable;
    }

    public void setCardsSlideListener(CardsSlideListener listener) {
        mListener = listener;
    }

    public void setAdapter(BaseCardAdapter adapter) {
        mAdapter = adapter;
        mShowingIndex = 0;
        mCards.clear();
        removeAllViews();
        bindCards();
        if (mListener != null && count() > 0) {
            mListener.onShow(0);
        }
    }

    /** Shows the stack again from index, after the adapter's data changed. */
    public void notifyDatasetChanged(int index) {
        mShowingIndex = index;
        bindCards();
    }

    public void slideCardOut(SlideType type) {
        if (canSlideOut()) {
            vanish(type);
        }
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private boolean canSlideOut() {
        int count = count();
        return mShowingIndex < count && !(mRetainLastCard && mShowingIndex == count - 1);
    }

    /**
     * The card leaves at once and the stack is rebound with no fly-out animation, and a short drag
     * snaps straight back. The library instead animates cards off the screen and back into place.
     */
    private void vanish(SlideType type) {
        int index = mShowingIndex++;
        bindCards();
        if (mListener != null) {
            mListener.onCardVanish(index, type);
            if (mShowingIndex < count()) {
                mListener.onShow(mShowingIndex);
            }
        }
    }

    /** Binds each card to its item, the ones behind the top a little smaller and lower. */
    private void bindCards() {
        if (mAdapter == null) {
            return;
        }
        int visible = Math.max(1, mAdapter.getVisibleCardCount());
        while (mCards.size() < visible) {
            View card = LayoutInflater.from(getContext()).inflate(mAdapter.getCardLayoutId(), this, false);
            mCards.add(card);
            addView(card, 0);
        }
        int count = count();
        for (int depth = 0; depth < mCards.size(); depth++) {
            View card = mCards.get(depth);
            int position = mShowingIndex + depth;
            card.setTranslationX(0);
            card.setTranslationY(depth * mCardOffset);
            card.setRotation(0);
            card.setScaleX(1 - 0.05f * depth);
            card.setScaleY(1 - 0.05f * depth);
            if (position < count) {
                card.setVisibility(VISIBLE);
                mAdapter.onBindData(position, card);
            } else {
                card.setVisibility(GONE);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (canDrag() && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                }
                return mDragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return mShowingIndex < count();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canDrag() && Math.abs(dx) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    drag(dx, ev.getY() - mDownY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    if (Math.abs(dx) > outDistance() && canSlideOut()) {
                        vanish(dx < 0 ? SlideType.LEFT : SlideType.RIGHT);
                    } else {
                        bindCards();
                    }
                } else if (mListener != null && mShowingIndex < count()) {
                    mListener.onItemClick(mCards.get(0), mShowingIndex);
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    bindCards();
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean canDrag() {
        return mEnableSwipe && mShowingIndex < count();
    }

    /** How far the top card must be dragged sideways to go out. */
    private float outDistance() {
        return getWidth() / 4f;
    }

    private void drag(float dx, float dy) {
        View top = mCards.get(0);
        top.setTranslationX(dx);
        top.setTranslationY(dy);
        top.setRotation(getWidth() == 0 ? 0 : 15f * dx / getWidth());
        if (mListener != null) {
            float alpha = outDistance() == 0 ? 1 : Math.min(1f, Math.abs(dx) / outDistance());
            mListener.onCardMove(top, dx < 0 ? SlideType.LEFT : SlideType.RIGHT, alpha);
        }
    }
}
