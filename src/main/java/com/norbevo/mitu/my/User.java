package com.norbevo.mitu.my;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The logged-in user, held for the whole process. Api.getMyUser sets it; each set tells the
 * SetUserListeners, so the screens showing the user redraw.
 */
public class User {

    private static final User sInstance = new User();

    private com.norbevo.mitu.entity.Basic.User mUserInfo;
    /**
     * A copy-on-write list, so a listener may remove itself while being told.
     */
    private final List<SetUserListener> mSetUserListeners = new CopyOnWriteArrayList<>();

    public static User getInstance() {
        return sInstance;
    }

    public com.norbevo.mitu.entity.Basic.User getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(com.norbevo.mitu.entity.Basic.User userInfo) {
        mUserInfo = userInfo;
        for (SetUserListener listener : mSetUserListeners) {
            listener.onSetUser();
        }
    }

    public void addSetUserListener(SetUserListener listener) {
        if (!mSetUserListeners.contains(listener)) {
            mSetUserListeners.add(listener);
        }
    }

    public void removeSetUserListener(SetUserListener listener) {
        mSetUserListeners.remove(listener);
    }

    public interface SetUserListener {
        void onSetUser();
    }
}
