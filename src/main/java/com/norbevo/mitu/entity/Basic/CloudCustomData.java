/*
 * Holds the fields parsed from a message's cloud custom data; the get/set pairs match the JSON
 * keys, and the initializers give each String and the gif flag a non-null default that stays when
 * a key is absent.
 */
package com.norbevo.mitu.entity.Basic;

/**
 * The JSON the server attaches to an IM message (V2TIMMessage.getCloudCustomData).
 */
public class CloudCustomData {

    String last_msg_text = "";
    String last_msg_text_color = "";
    String integral = "";
    /**
     * Boxed Boolean, so an explicit null in the JSON replaces false, and unboxing that null throws
     * NullPointerException.
     */
    Boolean gif = false;
    float intimacy;

    public String getLast_msg_text() {
        return last_msg_text;
    }

    public void setLast_msg_text(String last_msg_text) {
        this.last_msg_text = last_msg_text;
    }

    public String getLast_msg_text_color() {
        return last_msg_text_color;
    }

    public void setLast_msg_text_color(String last_msg_text_color) {
        this.last_msg_text_color = last_msg_text_color;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public Boolean getGif() {
        return gif;
    }

    public void setGif(Boolean gif) {
        this.gif = gif;
    }

    public float getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(float intimacy) {
        this.intimacy = intimacy;
    }
}
