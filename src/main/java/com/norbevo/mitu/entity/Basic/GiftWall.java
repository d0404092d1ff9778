/*
 * Wraps one int gift count, zero until setNumber runs.
 */
package com.norbevo.mitu.entity.Basic;

public class GiftWall {
    //礼物数量
    int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
