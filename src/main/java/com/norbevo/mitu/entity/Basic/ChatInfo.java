/*
 * Serializable chat settings: a quick-reply list and a float intimacy value, with plain accessors.
 */
package com.norbevo.mitu.entity.Basic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatInfo implements Serializable {
    //快速回复
    List<String> quick_reply=new ArrayList<>();

    //亲密度
    float intimacy=0;

    /**
     * The list starts as an empty ArrayList, so this returns null only after setQuick_reply(null).
     */
    public List<String> getQuick_reply() {
        return quick_reply;
    }

    public void setQuick_reply(List<String> quick_reply) {
        this.quick_reply = quick_reply;
    }

    public float getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(float intimacy) {
        this.intimacy = intimacy;
    }
}
