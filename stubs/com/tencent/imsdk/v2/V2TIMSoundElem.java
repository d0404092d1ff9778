// Stand-in for the Tencent IM SDK's V2TIMSoundElem: a sound message's local file and duration.
// Nothing is uploaded, so its URL is that file.
package com.tencent.imsdk.v2;

public class V2TIMSoundElem {
    private final String path;
    private final int duration;

    V2TIMSoundElem(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    /** As given to createSoundMessage. */
    public int getDuration() {
        return duration;
    }

    public void getUrl(V2TIMValueCallback<String> callback) {
        if (path == null) V2TIMManager.valueError(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no sound file");
        else V2TIMManager.value(callback, path);
    }
}
