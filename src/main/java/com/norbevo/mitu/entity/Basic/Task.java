/*
 * Holds one task as received, filled through the get/set pairs, with defaults that keep the reward
 * and the status non-null while their keys are absent.
 */
package com.norbevo.mitu.entity.Basic;

/**
 * A task of the task centre; reward "" shows none; router, if any, is run on tap.
 */
public class Task {

    String name;
    String desc;
    String reward = "";
    Boolean complete_status = false;
    /**
     * Null when the server sends no router, so a tap handler must check it before running it.
     */
    Router router;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public Boolean getComplete_status() {
        return complete_status;
    }

    public void setComplete_status(Boolean complete_status) {
        this.complete_status = complete_status;
    }

    public Router getRouter() {
        return router;
    }

    public void setRouter(Router router) {
        this.router = router;
    }
}
