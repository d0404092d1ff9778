// Stand-in for XUtil's ActivityUtils (com.xuexiang:xutil-core): starts activities by class (with
// extras kept at their runtime types) or by intent.
package com.xuexiang.xutil.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xuexiang.xutil.XUtil;

import java.util.Map;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(XUtil.getContext(), cls));
    }

    public static void startActivity(Class<? extends Activity> cls, String key, Object value) {
        Intent intent = new Intent(XUtil.getContext(), cls);
        IntentUtils.putExtra(intent, key, value);
        startActivity(intent);
    }

    public static void startActivity(Class<? extends Activity> cls, Map<String, Object> extras) {
        Intent intent = new Intent(XUtil.getContext(), cls);
        if (extras != null) {
            for (Map.Entry<String, Object> entry : extras.entrySet()) {
                IntentUtils.putExtra(intent, entry.getKey(), entry.getValue());
            }
        }
        startActivity(intent);
    }

    public static void startActivity(Intent intent) {
        startActivity(XUtil.getContext(), intent);
    }

    /**
     * Starts the intent from the context; a context that is no activity starts it in a new task.
     */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }
}
