/*
 * Holds the name, description text and image address of one membership right; all three stay null
 * until set through the setters.
 */
package com.norbevo.mitu.entity.Basic;

/**
 * A right that membership gives.
 */
public class MemberPower {

    String name;
    String describe;
    String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
