package com.norbevo.mitu.entity.Basic;

/**
 * An interaction on one of my posts: type 1 comment, 2 like.
 */
public class DynamicInteractive {

    int type;
    String create_time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
