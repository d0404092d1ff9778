package com.norbevo.mitu.entity;

import com.norbevo.mitu.entity.Basic.User;

/**
 * The chat partner and whether the conversation is pinned, over the base quick replies and intimacy.
 */
public class ChatInfo extends com.norbevo.mitu.entity.Basic.ChatInfo {

    User user_info;
    boolean pinned;

    public User getUser_info() {
        return user_info;
    }

    public void setUser_info(User user_info) {
        this.user_info = user_info;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }
}
