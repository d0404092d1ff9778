// Stand-in for XUI's WidgetUtils: RecyclerView set-up and the mini loading dialog.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

public final class WidgetUtils {
    private WidgetUtils() {
    }

    /** A vertical list; dividerHeight (px) above 0 draws a light line between rows. */
    public static void initRecyclerView(RecyclerView recyclerView, int dividerHeight) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        addDivider(recyclerView, dividerHeight);
    }

    /** A grid of spanCount columns; GridLayoutManager refuses a count below one. */
    public static void initGridRecyclerView(RecyclerView recyclerView, int spanCount, int dividerHeight) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
        addDivider(recyclerView, dividerHeight);
    }

    public static MiniLoadingDialog getMiniLoadingDialog(Context context, String message) {
        return new MiniLoadingDialog(context, message);
    }

    private static void addDivider(RecyclerView recyclerView, int dividerHeight) {
        if (dividerHeight <= 0 || recyclerView.getItemDecorationCount() > 0) {
            return;
        }
        GradientDrawable line = new GradientDrawable();
        line.setColor(Color.parseColor("#EEEEEE"));
        line.setSize(0, dividerHeight);
        DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(), RecyclerView.VERTICAL);
        divider.setDrawable(line);
        recyclerView.addItemDecoration(divider);
    }
}
