// Stand-in for XRouter's Postcard (com.xuexiang:xrouter-runtime): a path with typed extras that
// navigation() opens.
package com.xuexiang.xrouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.Serializable;

public final class Postcard {

    private final Context mContext;
    private final String mPath;
    private final Bundle mExtras = new Bundle();

    public Postcard(Context context, String path) {
        mContext = context;
        mPath = path;
    }

    public Postcard withSerializable(String key, Serializable value) {
        mExtras.putSerializable(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        mExtras.putInt(key, value);
        return this;
    }

    public Postcard withString(String key, String value) {
        mExtras.putString(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        mExtras.putBoolean(key, value);
        return this;
    }

    /**
     * Opens the page the path names, in a new task since the context is the application.
     *
     * @return false when no page has that name
     */
    public boolean navigation() {
        Class<?> page = findPage();
        if (page == null) {
            Log.w("XRouter", "No page for path " + mPath);
            return false;
        }
        Intent intent = new Intent(mContext, page);
        intent.putExtras(mExtras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        return true;
    }

    /**
     * @return the activity class in the app's activity package named by the path's last segment,
     * or null when there is none
     */
    private Class<?> findPage() {
        if (mPath == null) {
            return null;
        }
        String name = mPath.substring(mPath.lastIndexOf('/') + 1);
        if (name.isEmpty()) {
            return null;
        }
        try {
            Class<?> cls = Class.forName(mContext.getPackageName() + ".activity." + name);
            return Activity.class.isAssignableFrom(cls) ? cls : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
