/*
 * Extends the basic IntegralOrder entity with the IntegralCommodity record attached to it, held in
 * one field with a getter and setter.
 */
package com.norbevo.mitu.entity;

import com.norbevo.mitu.entity.Basic.IntegralCommodity;

public class IntegralOrder extends com.norbevo.mitu.entity.Basic.IntegralOrder {

    IntegralCommodity integral_commodity_info;

    public IntegralCommodity getIntegral_commodity_info() {
        return integral_commodity_info;
    }

    public void setIntegral_commodity_info(IntegralCommodity integral_commodity_info) {
        this.integral_commodity_info = integral_commodity_info;
    }
}
