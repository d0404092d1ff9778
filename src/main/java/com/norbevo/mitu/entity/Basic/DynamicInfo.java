/*
 * Holds one post as received, with its counters and the viewer's flags; it is Serializable, so a
 * whole post can be passed on with its images. Fields map to the JSON keys through the get/set
 * pairs, and the list and flag initializers give non-null defaults while a key is absent.
 */
package com.norbevo.mitu.entity.Basic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A post: comment, fabulous (likes) and browse are counts.
 */
public class DynamicInfo implements Serializable {

    int dynamic_id;
    int user_id;
    String text;
    /**
     * Starts empty, so a post with no images gives size 0. The setter stores the given reference,
     * and serialization needs that list to be serializable itself.
     */
    List<String> images = new ArrayList<>();
    String city;
    String create_time;
    /**
     * Primitive counts read 0 when the key is absent. Nothing here keeps fabulous in step with
     * is_fabulous, so a change to one needs the other set as well.
     */
    int comment;
    int fabulous;
    int browse;
    Boolean is_fabulous = false;
    Boolean is_self = false;

    public int getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(int dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getFabulous() {
        return fabulous;
    }

    public void setFabulous(int fabulous) {
        this.fabulous = fabulous;
    }

    public int getBrowse() {
        return browse;
    }

    public void setBrowse(int browse) {
        this.browse = browse;
    }

    public Boolean getIs_fabulous() {
        return is_fabulous;
    }

    public void setIs_fabulous(Boolean is_fabulous) {
        this.is_fabulous = is_fabulous;
    }

    public Boolean getIs_self() {
        return is_self;
    }

    public void setIs_self(Boolean is_self) {
        this.is_self = is_self;
    }
}
