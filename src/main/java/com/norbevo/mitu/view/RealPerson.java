/*
 * A fixed real-person verification badge: the base tag with a verification icon, the label "真人",
 * green icon and text, and horizontal padding.
 */
package com.norbevo.mitu.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.norbevo.mitu.R;
import com.xuexiang.xui.utils.DensityUtils;

/*
真人认证标签
 */
public class RealPerson extends Tag {
    public RealPerson(Context context) {
        super(context);
    }

    public RealPerson(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RealPerson(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        super.initViews(context, attrs);
        mTagIcon.setText(R.string.real_person_auth_icon);
        mTagText.setText("真人");
        mTagIcon.setTextColor(Color.parseColor("#34BD7D"));
        mTagText.setTextColor(Color.parseColor("#34BD7D"));
        // The 5 dp is converted to pixels for the left and right padding, giving 10 px at a
        // density of 2; top and bottom padding are zero.
        this.setPadding(DensityUtils.dp2px(getContext(), 5), 0, DensityUtils.dp2px(getContext(), 5), 0);
    }
}
