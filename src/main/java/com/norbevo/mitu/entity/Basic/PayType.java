package com.norbevo.mitu.entity.Basic;

/**
 * A way to pay: type "alipay" or "wxpay".
 */
public class PayType {

    String name;
    String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
