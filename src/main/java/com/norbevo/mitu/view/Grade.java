/*
 * Turns the shared tag view into a user-level badge by fixing its icon once the base setup has
 * run.
 */
package com.norbevo.mitu.view;

import android.content.Context;
import android.util.AttributeSet;

import com.norbevo.mitu.R;

/*
用户等级
 */
public class Grade extends Tag {

    public Grade(Context context) {
        super(context);
    }

    public Grade(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Grade(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        super.initViews(context, attrs);
        // Only the icon is fixed here; the tag text is left for callers to fill in.
        mTagIcon.setText(R.string.wx_icon);
    }
}
