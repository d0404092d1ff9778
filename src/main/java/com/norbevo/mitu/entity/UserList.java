package com.norbevo.mitu.entity;

import com.norbevo.mitu.entity.Basic.User;

/**
 * A row of a user list; which user is set depends on the list type.
 */
public class UserList {

    User user_info;
    User focus_user_info;
    User friend_info;

    public User getUser_info() {
        return user_info;
    }

    public void setUser_info(User user_info) {
        this.user_info = user_info;
    }

    public User getFocus_user_info() {
        return focus_user_info;
    }

    public void setFocus_user_info(User focus_user_info) {
        this.focus_user_info = focus_user_info;
    }

    public User getFriend_info() {
        return friend_info;
    }

    public void setFriend_info(User friend_info) {
        this.friend_info = friend_info;
    }
}
