/*
 * Extends the basic UserBlack entity with one User record, pull_black_user_info, read and written
 * through plain accessors.
 */
package com.norbevo.mitu.entity;

import com.norbevo.mitu.entity.Basic.User;

public class UserBlack extends com.norbevo.mitu.entity.Basic.UserBlack{

    User pull_black_user_info;

    public User getPull_black_user_info() {
        return pull_black_user_info;
    }

    public void setPull_black_user_info(User pull_black_user_info) {
        this.pull_black_user_info = pull_black_user_info;
    }
}
