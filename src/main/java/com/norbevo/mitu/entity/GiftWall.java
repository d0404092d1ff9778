/*
 * Extends the basic gift wall entry with the GiftCommodity record it refers to, exposed through a
 * getter and setter.
 */
package com.norbevo.mitu.entity;

import com.norbevo.mitu.entity.Basic.GiftCommodity;

public class GiftWall extends com.norbevo.mitu.entity.Basic.GiftWall {

    GiftCommodity gift_commodity_info;

    public GiftCommodity getGift_commodity_info() {
        return gift_commodity_info;
    }

    public void setGift_commodity_info(GiftCommodity gift_commodity_info) {
        this.gift_commodity_info = gift_commodity_info;
    }
}
