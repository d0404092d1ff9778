// Stand-in for XUpdate's UpdateError (com.xuexiang:xupdate-lib): why an update check offered nothing.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {

    /** The update URL could not be reached or did not answer 200. */
    public static final int CHECK_NET_REQUEST = 2000;
    /** The answer was not the expected JSON. */
    public static final int CHECK_PARSE = 2001;
    /** The app is already at the newest version. */
    public static final int CHECK_NO_NEW_VERSION = 2002;

    private final int mCode;

    public UpdateError(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
