/*
 * Holds the gift name, image address and count carried by one gift chat element.
 */
package com.norbevo.mitu.entity.Basic;

/**
 * A gift given in a chat message.
 */
public class GiftElem {

    String gift_name;
    String gift_url;
    /**
     * Primitive int that reads 0 when the key is absent, so code showing the count cannot assume
     * it is at least one.
     */
    int number;

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_url() {
        return gift_url;
    }

    public void setGift_url(String gift_url) {
        this.gift_url = gift_url;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
