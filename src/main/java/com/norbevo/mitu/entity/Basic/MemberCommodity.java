/*
 * Holds one membership on sale, filled through the get/set pairs.
 */
package com.norbevo.mitu.entity.Basic;

/**
 * A membership on sale.
 */
public class MemberCommodity {

    /**
     * Primitive int, 0 when the key is absent.
     */
    int member_commodity_id;
    String name;
    /**
     * Both prices are text and shown as received; working out a discount from them needs parsing,
     * which fails on non-numeric text.
     */
    String price;
    String original_price;

    public int getMember_commodity_id() {
        return member_commodity_id;
    }

    public void setMember_commodity_id(int member_commodity_id) {
        this.member_commodity_id = member_commodity_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }
}
