/*
 * Extends the basic Visitor entity with two User records, user_info and be_visited_user_info, each
 * a plain field with a getter and setter.
 */
package com.norbevo.mitu.entity;

import com.norbevo.mitu.entity.Basic.User;

public class Visitor extends com.norbevo.mitu.entity.Basic.Visitor{

    User user_info;
    User be_visited_user_info;

    public User getUser_info() {
        return user_info;
    }

    public void setUser_info(User user_info) {
        this.user_info = user_info;
    }

    public User getBe_visited_user_info() {
        return be_visited_user_info;
    }

    public void setBe_visited_user_info(User be_visited_user_info) {
        this.be_visited_user_info = be_visited_user_info;
    }
}
