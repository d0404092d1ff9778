/*
 * Pairs two User records, one held as female_user_info and one as male_user_info, with no further
 * fields or logic.
 */
package com.norbevo.mitu.entity;

import com.norbevo.mitu.entity.Basic.User;

public class Friend {

    User female_user_info;
    User male_user_info;

    public User getFemale_user_info() {
        return female_user_info;
    }

    public void setFemale_user_info(User female_user_info) {
        this.female_user_info = female_user_info;
    }

    public User getMale_user_info() {
        return male_user_info;
    }

    public void setMale_user_info(User male_user_info) {
        this.male_user_info = male_user_info;
    }
}
