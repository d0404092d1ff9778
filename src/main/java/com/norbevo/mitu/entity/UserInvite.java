/*
 * Describes one invite record: a User record, an id and invite grade as ints, and income totals,
 * team count and creation time as strings. Fields are only stored and returned; nothing is
 * computed here.
 */
package com.norbevo.mitu.entity;

import com.norbevo.mitu.entity.Basic.User;

public class UserInvite {

    User user_info;
    /**
     * user_id and invite_grade default to 0 when never set, unlike the String fields, which
     * default to null.
     */
    int user_id;
    int invite_grade;
    /**
     * The amounts and team_count are strings, so any arithmetic or numeric sorting needs parsing
     * by the caller first.
     */
    String today_income_value;
    String cumulative_income_value;
    String team_count;
    String create_time;

    public User getUser_info() {
        return user_info;
    }

    public void setUser_info(User user_info) {
        this.user_info = user_info;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getInvite_grade() {
        return invite_grade;
    }

    public void setInvite_grade(int invite_grade) {
        this.invite_grade = invite_grade;
    }

    public String getToday_income_value() {
        return today_income_value;
    }

    public void setToday_income_value(String today_income_value) {
        this.today_income_value = today_income_value;
    }

    public String getCumulative_income_value() {
        return cumulative_income_value;
    }

    public void setCumulative_income_value(String cumulative_income_value) {
        this.cumulative_income_value = cumulative_income_value;
    }

    public String getTeam_count() {
        return team_count;
    }

    public void setTeam_count(String team_count) {
        this.team_count = team_count;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
