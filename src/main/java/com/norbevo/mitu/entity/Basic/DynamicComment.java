/*
 * Holds one post comment; it is Serializable so it can be passed whole, and serializing it also
 * writes the whole chain of parent comments.
 */
package com.norbevo.mitu.entity.Basic;

import java.io.Serializable;

/**
 * A comment on a post; parent_info is the comment it answers, or null.
 */
public class DynamicComment implements Serializable {

    String text;
    String create_time;
    /**
     * Same type as its holder, so nesting can go to any depth; readers walking the chain must stop
     * at null.
     */
    DynamicComment parent_info;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public DynamicComment getParent_info() {
        return parent_info;
    }

    public void setParent_info(DynamicComment parent_info) {
        this.parent_info = parent_info;
    }
}
