/*
 * Holds one help category; it is Serializable so it can be passed on whole.
 */
package com.norbevo.mitu.entity.Basic;

import java.io.Serializable;

/**
 * A class of help questions.
 */
public class HelpClass implements Serializable {

    /**
     * Primitive int that reads 0 when the key is absent, so a missing value cannot be told from a
     * real 0.
     */
    int type;
    String name;
    String image;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
