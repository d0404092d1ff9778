/*
 * Relative layout that builds three areas in code. On the left is a back label. In the center is a
 * box with an optional round avatar, a bold single-line title and an optional subtitle. On the
 * right is a box with an icon-font view and a text view, of which the setters show only one. The
 * height is forced to 48dp plus top padding, and setImmersive turns that padding into the
 * status-bar height.
 */
package com.norbevo.mitu.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norbevo.mitu.R;

/**
 * 标题栏：左侧返回，中间头像+标题+副标题，右侧图标/文字/按钮
 */
public class TitleBar extends RelativeLayout {
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");

    private TextView mLeftText;
    private LinearLayout mCenterBox;
    private ImageView mTitleAvatar;
    private TextView mTitleText;
    private TextView mSubTitleText;
    private TextView mRightIcon;
    private TextView mRightText;
    /**
     * Bar height in pixels, set in initViews. It is the height of each area and the base of
     * onMeasure.
     */
    private int mBarHeight;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        mBarHeight = dp2px(48);
        // A background given in XML is kept; white is used only when there is none.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        mLeftText = new TextView(context);
        mLeftText.setText("返回");
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLeftText.setTextColor(DEFAULT_TEXT_COLOR);
        mLeftText.setGravity(Gravity.CENTER);
        mLeftText.setPadding(dp2px(15), 0, dp2px(15), 0);
        // Each area is as tall as the bar, not the whole view, so with immersive top padding the
        // areas sit below that padding.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, mBarHeight);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(mLeftText, leftParams);

        mCenterBox = new LinearLayout(context);
        mCenterBox.setOrientation(LinearLayout.HORIZONTAL);
        mCenterBox.setGravity(Gravity.CENTER_VERTICAL);
        mTitleAvatar = new ImageView(context);
        mTitleAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mTitleAvatar.setVisibility(GONE);
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp2px(32), dp2px(32));
        avatarParams.rightMargin = dp2px(8);
        mCenterBox.addView(mTitleAvatar, avatarParams);
        LinearLayout titleBox = new LinearLayout(context);
        titleBox.setOrientation(LinearLayout.VERTICAL);
        titleBox.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleText.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleText.setTextColor(DEFAULT_TEXT_COLOR);
        mTitleText.setSingleLine();
        mTitleText.setEllipsize(TextUtils.TruncateAt.END);
        titleBox.addView(mTitleText);
        mSubTitleText = new TextView(context);
        mSubTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mSubTitleText.setTextColor(Color.parseColor("#999999"));
        mSubTitleText.setSingleLine();
        mSubTitleText.setVisibility(GONE);
        titleBox.addView(mSubTitleText);
        mCenterBox.addView(titleBox);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, mBarHeight);
        centerParams.addRule(CENTER_HORIZONTAL);
        // The 80dp on each side keep the center box clear of the left and right areas, so a long
        // single-line title is cut with an ellipsis.
        centerParams.leftMargin = dp2px(80);
        centerParams.rightMargin = dp2px(80);
        addView(mCenterBox, centerParams);

        LinearLayout rightBox = new LinearLayout(context);
        rightBox.setOrientation(LinearLayout.HORIZONTAL);
        rightBox.setGravity(Gravity.CENTER_VERTICAL);
        rightBox.setPadding(0, 0, dp2px(15), 0);
        // Icon and text share the right box; each right-side setter hides the one it doesn't use.
        mRightIcon = new IconFontTextView(context, null);
        mRightIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        mRightIcon.setTextColor(DEFAULT_TEXT_COLOR);
        mRightIcon.setVisibility(GONE);
        rightBox.addView(mRightIcon);
        mRightText = new TextView(context);
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightText.setTextColor(DEFAULT_TEXT_COLOR);
        mRightText.setGravity(Gravity.CENTER);
        mRightText.setVisibility(GONE);
        rightBox.addView(mRightText);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, mBarHeight);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightBox, rightParams);
    }

    /**
     * 高度固定为标题栏高度加上 paddingTop（沉浸式时为状态栏高度）
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is ignored. Example: 48dp at density 3 is 144 px, and with 72
        // px of top padding the view is exactly 216 px tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mBarHeight + getPaddingTop(), MeasureSpec.EXACTLY));
    }

    public void setTitle(CharSequence title) {
        mTitleText.setText(title);
    }

    public void setTitleColor(int color) {
        mTitleText.setTextColor(color);
    }

    public void setSubTitle(String subTitle) {
        mSubTitleText.setText(subTitle);
        // An empty or null subtitle hides the view, so the title is centered vertically on its
        // own.
        mSubTitleText.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
    }

    public void setSubTitleColor(int color) {
        mSubTitleText.setTextColor(color);
    }

    public void setTitleAvatar(String url) {
        // The avatar is shown before the load finishes, and no setter hides it again.
        // Glide.with(view) ties the request to that view's lifecycle.
        mTitleAvatar.setVisibility(VISIBLE);
        Glide.with(mTitleAvatar)
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(mTitleAvatar);
    }

    /**
     * Despite its name, this recolors the left back text label.
     */
    public void setLeftIconColor(int color) {
        mLeftText.setTextColor(color);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
    }

    public void setCenterClickListener(View.OnClickListener listener) {
        mCenterBox.setOnClickListener(listener);
    }

    /**
     * 右侧图标，参数为 iconfont 字符
     */
    public void setRightIcon(String icon) {
        mRightIcon.setText(icon);
        mRightIcon.setVisibility(VISIBLE);
        mRightText.setVisibility(GONE);
    }

    /**
     * 右侧文字
     */
    public void setRightText(String text) {
        mRightText.setText(text);
        mRightText.setBackground(null);
        mRightText.setPadding(0, 0, 0, 0);
        mRightText.setVisibility(VISIBLE);
        mRightIcon.setVisibility(GONE);
    }

    /**
     * 右侧圆角按钮
     */
    public void setRightBtn(String text) {
        GradientDrawable background = new GradientDrawable();
        // Each call builds a new pill drawable in the primary color, with the text turned white on
        // top of it.
        background.setColor(getResources().getColor(R.color.colorPrimary));
        background.setCornerRadius(dp2px(14));
        mRightText.setText(text);
        mRightText.setTextColor(Color.WHITE);
        mRightText.setBackground(background);
        mRightText.setPadding(dp2px(12), dp2px(4), dp2px(12), dp2px(4));
        mRightText.setVisibility(VISIBLE);
        mRightIcon.setVisibility(GONE);
    }

    public void setRightColor(int color) {
        // One color goes to both right views, so it applies to whichever one is visible.
        mRightIcon.setTextColor(color);
        mRightText.setTextColor(color);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        // Both right views get the same listener, so a click works whichever one is shown.
        mRightIcon.setOnClickListener(listener);
        mRightText.setOnClickListener(listener);
    }

    /**
     * 沉浸式：背景透明，顶部留出状态栏高度
     */
    public void setImmersive() {
        setBackgroundColor(Color.TRANSPARENT);
        // Looks up the system status_bar_height dimension by name. If it is not found, resId is 0,
        // no top padding is added and the bar stays 48dp.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        // Left, right and bottom padding are kept, and onMeasure adds the new top padding to the
        // height.
        setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
    }

    /**
     * 中间（头像、标题、副标题）的透明度，0~1
     */
    public void setCenterAlpha(float alpha) {
        mCenterBox.setAlpha(alpha);
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel. Example: 15dp at density 2.75 is 41.25, plus 0.5, which
        // becomes 41.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
