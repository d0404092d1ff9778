package com.norbevo.mitu;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norbevo.mitu.utils.HttpUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** What a user does and sees, for the tests: taps on shown texts, pages, dialogs; a request's answer message. */
public final class Steps {
    private Steps() {
    }

    public static List<String> texts(View v) {
        return Host.texts(v, new ArrayList<>());
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The view of page i of the pager under host. */
    public static View page(View host, int i) {
        ViewPager pager = host.findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static View find(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** Taps the nearest clickable view around the first text view under root that shows text. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Host.idle(300);
    }

    /** A tap on a view, then the main looper run (ButterKnife's buttons take one tap at a time). */
    public static void click(View v) {
        v.performClick();
        Host.idle(300);
    }

    /** The dialogs shown so far that hold a view with this id. */
    public static List<Dialog> dialogsWith(int id) {
        List<Dialog> found = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(id) != null) found.add(d);
        return found;
    }

    /** A request as the user logged in now: the message of its answer or of its failure. */
    public static String message(String path, Object... kv) {
        Map<String, Object> p = new TreeMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put((String) kv[i], kv[i + 1]);
        String[] msg = {null};
        new HttpUtils().post(RuntimeEnvironment.getApplication(), path, p, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                msg[0] = response.msg;
            }

            @Override
            public void onError(String m) {
                msg[0] = m;
            }
        });
        Host.until(() -> msg[0] != null);
        return msg[0];
    }

    /** The data of a request that succeeds. */
    public static String data(String path, Object... kv) {
        Map<String, Object> p = new TreeMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put((String) kv[i], kv[i + 1]);
        return Host.call(cb -> new HttpUtils().post(RuntimeEnvironment.getApplication(), path, p, cb)).data;
    }

}
