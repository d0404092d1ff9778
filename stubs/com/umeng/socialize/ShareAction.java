// Stand-in for Umeng's ShareAction (com.umeng.socialize), a share service that can't be had here:
// open() reports the first offered platform unavailable through the listener's onError.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private SHARE_MEDIA[] mPlatforms = SHARE_MEDIA.values();
    private UMShareListener mListener;
    private UMWeb mMedia;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mPlatforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        mMedia = media;
        return this;
    }

    public void open() {
        if (mListener == null || mPlatforms.length == 0) {
            return;
        }
        SHARE_MEDIA platform = mPlatforms[0];
        UMShareListener listener = mListener;
        Throwable error = UMShareAPI.unavailable(platform);
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(platform, error));
    }
}
