/*
 * Extends the basic comment entity with the author's User record and a list of child comments of
 * this same subclass, so replies can nest to any depth.
 */
package com.norbevo.mitu.entity;

import com.norbevo.mitu.entity.Basic.User;

import java.util.List;

public class DynamicComment extends com.norbevo.mitu.entity.Basic.DynamicComment {

    User user_info;
    /**
     * Named in full to mean this subclass rather than the Basic parent with the same simple name.
     */
    List<com.norbevo.mitu.entity.DynamicComment> son_comment;

    public User getUser_info() {
        return user_info;
    }

    public void setUser_info(User user_info) {
        this.user_info = user_info;
    }

    public List<com.norbevo.mitu.entity.DynamicComment> getSon_comment() {
        return son_comment;
    }

    public void setSon_comment(List<com.norbevo.mitu.entity.DynamicComment> son_comment) {
        this.son_comment = son_comment;
    }
}
