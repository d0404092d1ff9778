package com.norbevo.mitu.profile;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norbevo.mitu.Host;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;


import java.util.ArrayList;
import java.util.List;

/** What a finger and an eye do on a screen, for the profile and settings tests. */
public final class Screen {
    private Screen() {
    }

    public static List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView(), new ArrayList<>());
    }

    /** The shown text view saying text under view, or null. */
    public static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View v = find(((ViewGroup) view).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Taps the text shown on the screen as a finger would: the nearest view that takes taps gets it. */
    public static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    public static void tap(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) throw new AssertionError("nothing to tap: " + text + " in " + Host.texts(root, new ArrayList<>()));
        v.performClick();
    }

    /** The row titled title in a settings or edit list. */
    public static XUICommonListItemView row(Activity a, String title) {
        View v = find(a.getWindow().getDecorView(), title);
        while (!(v instanceof XUICommonListItemView)) v = (View) v.getParent();
        return (XUICommonListItemView) v;
    }

    public static CheckBox toggle(Activity a, String title) {
        return row(a, title).getSwitch();
    }
}
