package com.norbevo.mitu.dynamic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevo.mitu.Host;
import com.norbevo.mitu.utils.HttpUtils;


import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** What the dynamics tests share: posts made through the app's HTTP layer, and views looked up on screen. */
final class Posts {
    private Posts() {
    }

    /** Publishes a post as the signed-in user, with two placeholder images of the backend stand-in. */
    static void publish(String text, int topicId) {
        String base = "http://127.0.0.1:" + Host.backend().port() + "/static/";
        Map<String, Object> p = new TreeMap<>();
        p.put("text", text);
        p.put("city", "杭州");
        p.put("images", Arrays.asList(base + text + "1.png", base + text + "2.png"));
        p.put("dynamic_topic_id", topicId);
        Host.call(cb -> new HttpUtils().post(RuntimeEnvironment.getApplication(), "dynamic/publishDynamic", p, cb));
    }


    /** The JSON data of a request made as the signed-in user. */
    static String ask(String url, Object... kv) {
        Map<String, Object> p = new TreeMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put((String) kv[i], kv[i + 1]);
        return Host.call(cb -> new HttpUtils().post(RuntimeEnvironment.getApplication(), url, p, cb)).data;
    }

    static List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView(), new ArrayList<>());
    }

    static View byText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The first view of this type under v. */
    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = first(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown views with this id under v, in order. */
    static List<View> all(View v, int id, List<View> out) {
        if (v.getId() == id && v.isShown()) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), id, out);
        return out;
    }
}
