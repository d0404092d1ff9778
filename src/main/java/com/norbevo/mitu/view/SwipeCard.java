/*
 * Subclass of SwipeCardsView that only forwards the two constructors, so it behaves exactly like
 * its parent.
 */
package com.norbevo.mitu.view;

import android.content.Context;
import android.util.AttributeSet;

import com.huxq17.swipecardsview.SwipeCardsView;

/**
 * 缘分匹配的卡片堆：左右滑出卡片（SlideType、CardsSlideListener 沿用 SwipeCardsView 的）
 */
public class SwipeCard extends SwipeCardsView {
    public SwipeCard(Context context) {
        super(context);
    }

    public SwipeCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
