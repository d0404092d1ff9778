/*
 * Holds one payment order; it is Serializable so it can be passed on whole, and it is filled
 * through the get/set pairs.
 */
package com.norbevo.mitu.entity.Basic;

import java.io.Serializable;

/**
 * An order to pay: status 1 = paid.
 */
public class PayInfo implements Serializable {

    int pay_id;
    String pay_number;
    /**
     * The amount is kept as text and shown as received.
     */
    String money;
    String body;
    /**
     * Primitive int that defaults to 0, so a new PayInfo, or one whose status key is absent, never
     * reads as paid, because 0 differs from 1.
     */
    int status;

    public int getPay_id() {
        return pay_id;
    }

    public void setPay_id(int pay_id) {
        this.pay_id = pay_id;
    }

    public String getPay_number() {
        return pay_number;
    }

    public void setPay_number(String pay_number) {
        this.pay_number = pay_number;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
