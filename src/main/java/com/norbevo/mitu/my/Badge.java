/*
 * Keeps the badge counts for the whole process in one instance. After each setBadge it tells every
 * registered listener, which then reads the new counts through getBadge. A listener stays
 * registered until it is removed.
 */
package com.norbevo.mitu.my;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 红点计数（访客、心动、互动消息），设置后通知监听者
 */
public class Badge {
    private static final Badge sInstance = new Badge();

    private com.norbevo.mitu.entity.Basic.Badge mBadge = new com.norbevo.mitu.entity.Basic.Badge();
    /**
     * Copy-on-write, so a listener may add or remove listeners while it is being told, without a
     * ConcurrentModificationException.
     */
    private final List<SetBadgeListener> mListeners = new CopyOnWriteArrayList<>();

    private Badge() {
    }

    public static Badge getInstance() {
        return sInstance;
    }

    public com.norbevo.mitu.entity.Basic.Badge getBadge() {
        return mBadge;
    }

    public void setBadge(com.norbevo.mitu.entity.Basic.Badge badge) {
        this.mBadge = badge;
        for (SetBadgeListener listener : mListeners) {
            listener.SetBadge();
        }
    }

    public void addSetBadgeListener(SetBadgeListener listener) {
        // A duplicate add is ignored, so each listener is told once per set.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeSetBadgeListener(SetBadgeListener listener) {
        mListeners.remove(listener);
    }

    public interface SetBadgeListener {
        void SetBadge();
    }
}
