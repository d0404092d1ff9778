/*
 * A text view that draws its text with the icon font from the app assets, so icon string resources
 * show as glyphs.
 */
package com.norbevo.mitu.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class IconFontTextView extends AppCompatTextView {
    public IconFontTextView(Context context) {
        super(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor, the one layout inflation uses, applies the icon font; the other
        // two keep the default typeface.
        init(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
        this.setTypeface(typeface);
    }
}
