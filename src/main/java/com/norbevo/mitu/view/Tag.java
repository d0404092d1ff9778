/*
 * Horizontal layout that builds its own two children in initViews: an icon-font view and then a
 * label. Both are 10sp and share one color read from XML. initViews runs from the constructor
 * chain, reads color, gravity and text from the attribute set, and sets default side padding.
 * setText and setIcon later replace the label text and the icon.
 */
package com.norbevo.mitu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/*
标签：图标 + 文字
 */
public class Tag extends LinearLayout {
    protected IconFontTextView mTagIcon;
    protected TextView mTagText;

    public Tag(Context context) {
        this(context, null);
    }

    public Tag(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Tag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * 布局中的 android:textColor、android:text 作用于图标和文字，android:gravity 取其水平对齐
     */
    protected void initViews(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        // Example: 4dp at density 3 is 12.5 px, which becomes 12. The default is applied only when
        // both side paddings are 0, so padding from XML wins.
        int padding = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(padding, 0, padding, 0);
        }

        // 属性需按 id 升序：textColor < gravity < text
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor, android.R.attr.gravity, android.R.attr.text});
        int color = a.getColor(0, Color.parseColor("#666666"));
        // 保留布局中的水平对齐，竖直居中
        setGravity((a.getInt(1, Gravity.START) & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.CENTER_VERTICAL);
        CharSequence text = a.getText(2);
        a.recycle();

        mTagIcon = new IconFontTextView(context, null);
        mTagIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mTagIcon.setTextColor(color);
        addView(mTagIcon);
        mTagText = new TextView(context);
        mTagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mTagText.setTextColor(color);
        // Half the side padding separates icon and label; at density 3 that is 6 px.
        mTagText.setPadding(padding / 2, 0, 0, 0);
        if (text != null) {
            mTagText.setText(text);
        }
        addView(mTagText);
    }

    public void setText(CharSequence text) {
        mTagText.setText(text);
    }

    public void setIcon(int icon) {
        // TextView.setText(int) looks the value up as a string resource, so icon must be a string
        // resource id.
        mTagIcon.setText(icon);
    }
}
