/*
 * Carries the app configuration as plain lists that a bean-style JSON reader fills through the
 * get/set pairs, with keys matching the field names. Every list starts empty, so a key absent from
 * the response leaves an empty list rather than null. A getter returns the live list and a setter
 * stores the reference it is given, so callers share one instance. Lookups by position must check
 * the size first, since get(0) on an empty list throws IndexOutOfBoundsException.
 */
package com.norbevo.mitu.entity.Basic;

import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's configuration from config/getConfig: the option lists of the profile fields, random
 * nicknames (name), report reasons, the sincerely questions, and the cities as {name, province, code}.
 */
public class Config {

    /**
     * Nickname options; empty until the configuration arrives, so a pick from it must check
     * isEmpty() first.
     */
    List<String> name = new ArrayList<>();
    /**
     * Options for the user's own profile fields. User stores a position in the matching list, not
     * the text, so reordering a list changes what every stored value shows: with height
     * ["160","170","180"], a stored 1 reads as get(1), which is "170".
     */
    List<String> height = new ArrayList<>();
    List<String> figure = new ArrayList<>();
    List<String> income = new ArrayList<>();
    List<String> education = new ArrayList<>();
    List<String> emotion_status = new ArrayList<>();
    /**
     * Options for the preferred partner's fields, read the same way through User's favorite_*
     * positions.
     */
    List<String> favorite_height = new ArrayList<>();
    List<String> favorite_figure = new ArrayList<>();
    List<String> favorite_income = new ArrayList<>();
    List<String> favorite_education = new ArrayList<>();
    List<String> favorite_emotion_status = new ArrayList<>();
    List<String> report_reason = new ArrayList<>();
    /**
     * Questions with their answer options, as SincerelyElem objects.
     */
    List<SincerelyElem> sincerely = new ArrayList<>();
    /**
     * Entries stay raw fastjson objects, so readers fetch fields by key and get null for a missing
     * key instead of a parse error.
     */
    List<JSONObject> all_cities = new ArrayList<>();
    List<JSONObject> hot_cities = new ArrayList<>();

    public List<String> getName() {
        return name;
    }

    public void setName(List<String> name) {
        this.name = name;
    }

    public List<String> getHeight() {
        return height;
    }

    public void setHeight(List<String> height) {
        this.height = height;
    }

    public List<String> getFigure() {
        return figure;
    }

    public void setFigure(List<String> figure) {
        this.figure = figure;
    }

    public List<String> getIncome() {
        return income;
    }

    public void setIncome(List<String> income) {
        this.income = income;
    }

    public List<String> getEducation() {
        return education;
    }

    public void setEducation(List<String> education) {
        this.education = education;
    }

    public List<String> getEmotion_status() {
        return emotion_status;
    }

    public void setEmotion_status(List<String> emotion_status) {
        this.emotion_status = emotion_status;
    }

    public List<String> getFavorite_height() {
        return favorite_height;
    }

    public void setFavorite_height(List<String> favorite_height) {
        this.favorite_height = favorite_height;
    }

    public List<String> getFavorite_figure() {
        return favorite_figure;
    }

    public void setFavorite_figure(List<String> favorite_figure) {
        this.favorite_figure = favorite_figure;
    }

    public List<String> getFavorite_income() {
        return favorite_income;
    }

    public void setFavorite_income(List<String> favorite_income) {
        this.favorite_income = favorite_income;
    }

    public List<String> getFavorite_education() {
        return favorite_education;
    }

    public void setFavorite_education(List<String> favorite_education) {
        this.favorite_education = favorite_education;
    }

    public List<String> getFavorite_emotion_status() {
        return favorite_emotion_status;
    }

    public void setFavorite_emotion_status(List<String> favorite_emotion_status) {
        this.favorite_emotion_status = favorite_emotion_status;
    }

    public List<String> getReport_reason() {
        return report_reason;
    }

    public void setReport_reason(List<String> report_reason) {
        this.report_reason = report_reason;
    }

    public List<SincerelyElem> getSincerely() {
        return sincerely;
    }

    public void setSincerely(List<SincerelyElem> sincerely) {
        this.sincerely = sincerely;
    }

    public List<JSONObject> getAll_cities() {
        return all_cities;
    }

    public void setAll_cities(List<JSONObject> all_cities) {
        this.all_cities = all_cities;
    }

    public List<JSONObject> getHot_cities() {
        return hot_cities;
    }

    public void setHot_cities(List<JSONObject> hot_cities) {
        this.hot_cities = hot_cities;
    }
}
