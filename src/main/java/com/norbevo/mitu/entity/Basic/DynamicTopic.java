/*
 * Holds one post topic as received; it is Serializable so it can be passed whole, and its fields
 * are filled through the get/set pairs.
 */
package com.norbevo.mitu.entity.Basic;

import java.io.Serializable;

/**
 * A post topic; count is the number of its posts.
 */
public class DynamicTopic implements Serializable {

    /**
     * Primitive int, so a missing key reads 0.
     */
    int dynamic_topic_id;
    String name;
    String img;
    /**
     * Primitive int, so a topic without the key reads 0 rather than null.
     */
    int count;

    public int getDynamic_topic_id() {
        return dynamic_topic_id;
    }

    public void setDynamic_topic_id(int dynamic_topic_id) {
        this.dynamic_topic_id = dynamic_topic_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
