/*
 * Holds a sign-in status int and a reward image and name for display, each with a plain getter and
 * setter.
 */
package com.norbevo.mitu.entity.Basic;

public class SignIn {
    //状态
    int allow_sign_in_status=1;

    //奖励图片
    String reward_image;

    //奖励名称
    String reward_name;

    public String getReward_image() {
        return reward_image;
    }

    public void setReward_image(String reward_image) {
        this.reward_image = reward_image;
    }

    public String getReward_name() {
        return reward_name;
    }

    public void setReward_name(String reward_name) {
        this.reward_name = reward_name;
    }

    /**
     * Defaults to 1 when no setter has run, while the two reward strings stay null.
     */
    public int getAllow_sign_in_status() {
        return allow_sign_in_status;
    }

    public void setAllow_sign_in_status(int allow_sign_in_status) {
        this.allow_sign_in_status = allow_sign_in_status;
    }
}
