/*
 * Holds one gift item of the mall as the server sends it, filled through the get/set pairs.
 */
package com.norbevo.mitu.entity.Basic;

/**
 * A gift on sale in the gift mall.
 */
public class GiftCommodity {

    int gift_commodity_id;
    String gift_name;
    String gift_url;
    /**
     * Kept as text and shown as received; any sum or comparison needs parsing first, and parsing
     * fails on non-numeric text.
     */
    String gift_price;
    /**
     * A whole number here, while the message cloud data holds intimacy as a float.
     */
    int intimacy;

    public int getGift_commodity_id() {
        return gift_commodity_id;
    }

    public void setGift_commodity_id(int gift_commodity_id) {
        this.gift_commodity_id = gift_commodity_id;
    }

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

    public String getGift_price() {
        return gift_price;
    }

    public void setGift_price(String gift_price) {
        this.gift_price = gift_price;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }
}
