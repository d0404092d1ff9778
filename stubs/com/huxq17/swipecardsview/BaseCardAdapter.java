// Stand-in for swipecardsview's BaseCardAdapter (com.huxq17:swipecardsview): the cards a
// SwipeCardsView shows, one layout bound per position.
package com.huxq17.swipecardsview;

import android.view.View;

public abstract class BaseCardAdapter {

    public abstract int getCount();

    /** The layout each card is inflated from. */
    public abstract int getCardLayoutId();

    /** Shows the item at position in cardview. */
    public abstract void onBindData(int position, View cardview);

    /** How many cards the stack shows at once. */
    public int getVisibleCardCount() {
        return 3;
    }
}
