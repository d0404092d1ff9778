/*
 * Holds one points-mall item as received; it is Serializable so it can be passed on whole, with
 * fields filled through the get/set pairs.
 */
package com.norbevo.mitu.entity.Basic;

import java.io.Serializable;

/**
 * A points-mall item: type 1 coins zone, 2 cash zone; price in points.
 */
public class IntegralCommodity implements Serializable {

    int integral_commodity_id;
    /**
     * Primitive int, so an item whose key is absent reads 0, which is neither of the two zones.
     */
    int type;
    String name;
    String image_url;
    /**
     * Whole points as an int; unlike the text prices of the other commodities, it can be compared
     * or summed directly.
     */
    int price;

    public int getIntegral_commodity_id() {
        return integral_commodity_id;
    }

    public void setIntegral_commodity_id(int integral_commodity_id) {
        this.integral_commodity_id = integral_commodity_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
