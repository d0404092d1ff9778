/*
 * Pairs one user with the value the list is ranked by, kept as text for display, through plain
 * fields with getters and setters.
 */
package com.norbevo.mitu.entity;

import com.norbevo.mitu.entity.Basic.User;

/**
 * A ranked user and the value ranked by.
 */
public class RankingList {

    User user_info;
    String value;

    public User getUser_info() {
        return user_info;
    }

    public void setUser_info(User user_info) {
        this.user_info = user_info;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
