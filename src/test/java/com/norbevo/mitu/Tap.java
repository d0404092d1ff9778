package com.norbevo.mitu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A user's tap on what shows a text: the nearest clickable view around the first text view showing it. */
public final class Tap {
    private Tap() {
    }

    public static View find(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** Taps text under root; fails when nothing shows it. */
    public static void on(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + Host.texts(root, new java.util.ArrayList<>()));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Host.idle(300);
    }
}
