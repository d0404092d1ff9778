/*
 * Carries a user's level state: the current grade, what is left to the next grade, the share done
 * and the ways to level up. It implements Serializable, and its list starts as an ArrayList, which
 * is Serializable too.
 */
package com.norbevo.mitu.entity.Basic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user's level: disparity is what is left to the next grade, progress its share done.
 */
public class UserExperience implements Serializable {

    int grade;
    String disparity;
    /**
     * No range is enforced here; the value is stored as given.
     */
    float progress;
    /**
     * Starts as an empty list, so getUpgrade_mode returns null only after setUpgrade_mode(null).
     */
    List<String> upgrade_mode = new ArrayList<>();

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getDisparity() {
        return disparity;
    }

    public void setDisparity(String disparity) {
        this.disparity = disparity;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public List<String> getUpgrade_mode() {
        return upgrade_mode;
    }

    public void setUpgrade_mode(List<String> upgrade_mode) {
        this.upgrade_mode = upgrade_mode;
    }
}
