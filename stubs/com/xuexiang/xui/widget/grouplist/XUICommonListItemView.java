// Stand-in for XUI's XUICommonListItemView: a settings row (icon, title, detail text, accessory).
package com.xuexiang.xui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XUICommonListItemView extends LinearLayout {
    public static final int ACCESSORY_TYPE_NONE = 0;
    public static final int ACCESSORY_TYPE_CHEVRON = 1;
    public static final int ACCESSORY_TYPE_SWITCH = 2;
    public static final int ACCESSORY_TYPE_CUSTOM = 3;

    private ImageView mIconView;
    private LinearLayout mTextBox;
    private TextView mTitleView;
    private TextView mDetailView;
    private FrameLayout mAccessoryView;
    private CheckBox mSwitch;

    public XUICommonListItemView(Context context) {
        this(context, null);
    }

    public XUICommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(16);
        setPadding(pad, 0, pad, 0);

        mIconView = new ImageView(context);
        mIconView.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconParams.rightMargin = dp(12);
        addView(mIconView, iconParams);

        mTextBox = new LinearLayout(context);
        mTextBox.setOrientation(HORIZONTAL);
        mTextBox.setGravity(Gravity.CENTER_VERTICAL);
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.parseColor("#333333"));
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mDetailView = new TextView(context);
        mDetailView.setTextColor(Color.parseColor("#999999"));
        mDetailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTextBox.addView(mTitleView);
        mTextBox.addView(mDetailView);
        setOrientation(HORIZONTAL);
        addView(mTextBox, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        mAccessoryView = new FrameLayout(context);
        addView(mAccessoryView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Lays out the title and detail text: side by side (HORIZONTAL) or detail under title (VERTICAL). */
    @Override
    public void setOrientation(int orientation) {
        if (mTextBox == null) {
            super.setOrientation(orientation);
            return;
        }
        mTextBox.setOrientation(orientation);
        LayoutParams detailParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (orientation == HORIZONTAL) {
            detailParams.leftMargin = dp(8);
        } else {
            detailParams.topMargin = dp(2);
        }
        mDetailView.setLayoutParams(detailParams);
    }

    void setImageDrawable(Drawable drawable) {
        mIconView.setImageDrawable(drawable);
        mIconView.setVisibility(drawable != null ? VISIBLE : GONE);
    }

    void setIconSize(int width, int height) {
        LayoutParams params = (LayoutParams) mIconView.getLayoutParams();
        params.width = width;
        params.height = height;
        mIconView.setLayoutParams(params);
    }

    void setText(CharSequence text) {
        mTitleView.setText(text);
    }

    public void setDetailText(CharSequence text) {
        mDetailView.setText(text == null ? "" : text);
        mDetailView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    /** The detail text as a String ("" when none). */
    public CharSequence getDetailText() {
        return mDetailView.getText().toString();
    }

    public void setAccessoryType(int type) {
        mAccessoryView.removeAllViews();
        mSwitch = null;
        switch (type) {
            case ACCESSORY_TYPE_CHEVRON:
                TextView chevron = new TextView(getContext());
                chevron.setText("›");
                chevron.setTextColor(Color.parseColor("#999999"));
                chevron.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mAccessoryView.addView(chevron);
                break;
            case ACCESSORY_TYPE_SWITCH:
                mSwitch = new CheckBox(getContext());
                mAccessoryView.addView(mSwitch);
                break;
            default:
                break;
        }
    }

    /** The switch of an ACCESSORY_TYPE_SWITCH row, else null. */
    public CheckBox getSwitch() {
        return mSwitch;
    }

    /** Adds a view of the caller's to the accessory place (ACCESSORY_TYPE_CUSTOM). */
    public void addAccessoryCustomView(View view) {
        // Adds the view whatever the accessory type, whereas XUI adds it only when the type is
        // ACCESSORY_TYPE_CUSTOM.
        mAccessoryView.addView(view);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
