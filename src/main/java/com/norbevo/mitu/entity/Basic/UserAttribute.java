package com.norbevo.mitu.entity.Basic;

/**
 * A name and value row of a profile page.
 */
public class UserAttribute {

    String name;
    String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
