// Stand-in for XUI's XUIGroupListView: a vertical list of settings rows, added section by section.
package com.xuexiang.xui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class XUIGroupListView extends LinearLayout {

    public XUIGroupListView(Context context) {
        this(context, null);
    }

    public XUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public XUICommonListItemView createItemView(CharSequence title) {
        return createItemView(null, title, null, HORIZONTAL, XUICommonListItemView.ACCESSORY_TYPE_NONE);
    }

    /** A new row that already carries LinearLayout.LayoutParams (full width, 56dp high). */
    public XUICommonListItemView createItemView(Drawable icon, CharSequence title, String detailText, int orientation, int accessoryType) {
        XUICommonListItemView item = new XUICommonListItemView(getContext());
        item.setImageDrawable(icon);
        item.setText(title);
        item.setDetailText(detailText);
        item.setOrientation(orientation);
        item.setAccessoryType(accessoryType);
        // The height is always 56dp here, whereas XUI reads the row height from its theme
        // attributes.
        int height = (int) (56 * getResources().getDisplayMetrics().density + 0.5f);
        item.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return item;
    }

    public static Section newSection(Context context) {
        return new Section(context);
    }

    public static class Section {
        private final Context mContext;
        private final List<XUICommonListItemView> mItems = new ArrayList<>();
        private int mIconWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mIconHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        Section(Context context) {
            mContext = context;
        }

        /** This stand-in's sections have no title; the flag changes nothing. */
        public Section setUseTitleViewForSectionSpace(boolean use) {
            return this;
        }

        public Section setLeftIconSize(int width, int height) {
            mIconWidth = width;
            mIconHeight = height;
            return this;
        }

        public Section addItemView(XUICommonListItemView itemView, View.OnClickListener listener) {
            if (listener != null) {
                itemView.setOnClickListener(listener);
            }
            mItems.add(itemView);
            return this;
        }

        /** Adds the rows to the list, after a gap when the list already holds rows. */
        public void addTo(XUIGroupListView groupListView) {
            float density = mContext.getResources().getDisplayMetrics().density;
            if (groupListView.getChildCount() > 0) {
                View gap = new View(mContext);
                gap.setBackgroundColor(Color.TRANSPARENT);
                groupListView.addView(gap, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (10 * density)));
            }
            for (int i = 0; i < mItems.size(); i++) {
                XUICommonListItemView item = mItems.get(i);
                item.setIconSize(mIconWidth, mIconHeight);
                if (i > 0) {
                    View line = new View(mContext);
                    line.setBackgroundColor(Color.parseColor("#EEEEEE"));
                    groupListView.addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
                }
                groupListView.addView(item);
            }
        }
    }
}
