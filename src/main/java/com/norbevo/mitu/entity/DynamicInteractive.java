/*
 * Extends the basic interaction entity with three related records: a User, a post and a comment,
 * each a plain field with accessors.
 */
package com.norbevo.mitu.entity;

import com.norbevo.mitu.entity.Basic.User;

public class DynamicInteractive extends com.norbevo.mitu.entity.Basic.DynamicInteractive{

    User user_info;
    /**
     * These two use the Basic types, not this package's DynamicInfo and DynamicComment subclasses,
     * so the extra fields those subclasses add are not available through them.
     */
    com.norbevo.mitu.entity.Basic.DynamicInfo dynamic_info;
    com.norbevo.mitu.entity.Basic.DynamicComment relation_info;

    public com.norbevo.mitu.entity.Basic.DynamicInfo getDynamic_info() {
        return dynamic_info;
    }

    public void setDynamic_info(com.norbevo.mitu.entity.Basic.DynamicInfo dynamic_info) {
        this.dynamic_info = dynamic_info;
    }

    public User getUser_info() {
        return user_info;
    }

    public void setUser_info(User user_info) {
        this.user_info = user_info;
    }

    public com.norbevo.mitu.entity.Basic.DynamicComment getRelation_info() {
        return relation_info;
    }

    public void setRelation_info(com.norbevo.mitu.entity.Basic.DynamicComment relation_info) {
        this.relation_info = relation_info;
    }
}
