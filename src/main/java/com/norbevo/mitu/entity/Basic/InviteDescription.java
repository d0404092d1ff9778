/*
 * Holds one title and its description from the invite rules; both stay null until set through the
 * setters.
 */
package com.norbevo.mitu.entity.Basic;

/**
 * A line of the invite rules.
 */
public class InviteDescription {

    String title;
    String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
