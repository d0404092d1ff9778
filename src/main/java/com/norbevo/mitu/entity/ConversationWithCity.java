/*
 * Extends the IM SDK conversation type with one extra city string, held in a plain field.
 */
package com.norbevo.mitu.entity;

import com.tencent.imsdk.v2.V2TIMConversation;

public class ConversationWithCity extends V2TIMConversation {

    String city;//城市

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
