/*
 * Adds a User record and a DynamicTopic record to the basic DynamicInfo entity. Both are plain
 * fields with getters and setters, and both stay null until set.
 */
package com.norbevo.mitu.entity;

import com.norbevo.mitu.entity.Basic.DynamicTopic;
import com.norbevo.mitu.entity.Basic.User;

public class DynamicInfo extends com.norbevo.mitu.entity.Basic.DynamicInfo {

    User user_info;
    DynamicTopic dynamic_topic_info;

    public User getUser_info() {
        return user_info;
    }

    public void setUser_info(User user_info) {
        this.user_info = user_info;
    }

    public DynamicTopic getDynamic_topic_info() {
        return dynamic_topic_info;
    }

    public void setDynamic_topic_info(DynamicTopic dynamic_topic_info) {
        this.dynamic_topic_info = dynamic_topic_info;
    }
}
