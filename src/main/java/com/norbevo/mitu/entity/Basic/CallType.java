package com.norbevo.mitu.entity.Basic;

/**
 * A kind of call offered to a user (audio, video...).
 */
public class CallType {

    String name;
    int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
