/*
 * Holds one user's profile as received from the server, filled through the get/set pairs whose
 * names follow the JSON keys. It is Serializable, so a whole User can be passed on. Serializing
 * also writes the album and tag lists and any UserSet and UserExperience objects that are set, so
 * those objects must be serializable too. The profile fields are stored as int positions into the
 * Config option lists, so showing one takes both objects. Setters store references as given, and
 * the list getters return the live lists.
 */
package com.norbevo.mitu.entity.Basic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user as the server sends it. gender: 1 male, 2 female. height ... favorite_emotion_status are
 * indexes into the Config lists of the same name. Flags and city start non-null, since callers
 * unbox and compare them directly.
 */
public class User implements Serializable {

    int user_id;
    String im_identifier;
    /**
     * Pairs with im_identifier and is kept as received, so any copy of this User, including a
     * serialized one, carries it too.
     */
    String user_sig;
    String name;
    String avatar;
    String sign;
    /**
     * Primitive int, so a user without the key reads 0, which is neither listed value; a two-way
     * male/female test must handle it.
     */
    int gender;
    /**
     * Kept alongside birthdate, and nothing here derives one from the other, so setting one leaves
     * the other as it was.
     */
    int age;
    String birthdate;
    /**
     * Starts as the empty string, so isEmpty() and equals() work on it until a setter or an
     * explicit JSON null stores null.
     */
    String city = "";
    String distance;
    String mobile;
    String invite_code;
    /**
     * Read as Config.getHeight().get(height): with ["160","170","180"], a value of 1 shows "170",
     * and a value past the end throws IndexOutOfBoundsException.
     */
    int height;
    /**
     * figure, income, education and emotion_status work the same way against their Config lists of
     * the same name.
     */
    int figure;
    int income;
    int education;
    int emotion_status;
    /**
     * The same scheme applies to the preferred partner, against Config's favorite_* lists. These
     * are separate from the own-profile lists, so the same number can show different text.
     */
    int favorite_height;
    int favorite_figure;
    int favorite_income;
    int favorite_education;
    int favorite_emotion_status;
    /**
     * Every boxed flag starts false, and a key absent from the JSON keeps false. An explicit null
     * replaces it, however, and unboxing that null in an if or a ! throws NullPointerException.
     */
    Boolean online = false;
    Boolean is_member = false;
    Boolean is_heartbeat = false;
    Boolean is_pull_black = false;
    Boolean is_chat = false;
    Boolean is_real_name_auth = false;
    Boolean is_real_person_auth = false;
    Boolean is_register = false;
    Boolean is_binding_mobile = false;
    Boolean is_binding_wechat = false;
    Boolean is_binding_qq = false;
    /**
     * Both lists start empty, so size() and iteration work on a user that has none; getAlbum
     * returns the live list, so adding to it changes this User.
     */
    List<String> album = new ArrayList<>();
    List<String> tag = new ArrayList<>();
    /**
     * These three start null and stay null when the server leaves them out, so readers must check
     * them before calling into them.
     */
    UserSet user_set;
    UserExperience charm_info;
    UserExperience wealth_info;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getIm_identifier() {
        return im_identifier;
    }

    public void setIm_identifier(String im_identifier) {
        this.im_identifier = im_identifier;
    }

    /** The IM UserSig that the server issues for im_identifier (own profile only). */
    public String getUser_sig() {
        return user_sig;
    }

    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFigure() {
        return figure;
    }

    public void setFigure(int figure) {
        this.figure = figure;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getEmotion_status() {
        return emotion_status;
    }

    public void setEmotion_status(int emotion_status) {
        this.emotion_status = emotion_status;
    }

    public int getFavorite_height() {
        return favorite_height;
    }

    public void setFavorite_height(int favorite_height) {
        this.favorite_height = favorite_height;
    }

    public int getFavorite_figure() {
        return favorite_figure;
    }

    public void setFavorite_figure(int favorite_figure) {
        this.favorite_figure = favorite_figure;
    }

    public int getFavorite_income() {
        return favorite_income;
    }

    public void setFavorite_income(int favorite_income) {
        this.favorite_income = favorite_income;
    }

    public int getFavorite_education() {
        return favorite_education;
    }

    public void setFavorite_education(int favorite_education) {
        this.favorite_education = favorite_education;
    }

    public int getFavorite_emotion_status() {
        return favorite_emotion_status;
    }

    public void setFavorite_emotion_status(int favorite_emotion_status) {
        this.favorite_emotion_status = favorite_emotion_status;
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public Boolean getIs_member() {
        return is_member;
    }

    public void setIs_member(Boolean is_member) {
        this.is_member = is_member;
    }

    public Boolean getIs_heartbeat() {
        return is_heartbeat;
    }

    public void setIs_heartbeat(Boolean is_heartbeat) {
        this.is_heartbeat = is_heartbeat;
    }

    public Boolean getIs_pull_black() {
        return is_pull_black;
    }

    public void setIs_pull_black(Boolean is_pull_black) {
        this.is_pull_black = is_pull_black;
    }

    public Boolean getIs_chat() {
        return is_chat;
    }

    public void setIs_chat(Boolean is_chat) {
        this.is_chat = is_chat;
    }

    public Boolean getIs_real_name_auth() {
        return is_real_name_auth;
    }

    public void setIs_real_name_auth(Boolean is_real_name_auth) {
        this.is_real_name_auth = is_real_name_auth;
    }

    public Boolean getIs_real_person_auth() {
        return is_real_person_auth;
    }

    public void setIs_real_person_auth(Boolean is_real_person_auth) {
        this.is_real_person_auth = is_real_person_auth;
    }

    public Boolean getIs_register() {
        return is_register;
    }

    public void setIs_register(Boolean is_register) {
        this.is_register = is_register;
    }

    public Boolean getIs_binding_mobile() {
        return is_binding_mobile;
    }

    public void setIs_binding_mobile(Boolean is_binding_mobile) {
        this.is_binding_mobile = is_binding_mobile;
    }

    public Boolean getIs_binding_wechat() {
        return is_binding_wechat;
    }

    public void setIs_binding_wechat(Boolean is_binding_wechat) {
        this.is_binding_wechat = is_binding_wechat;
    }

    public Boolean getIs_binding_qq() {
        return is_binding_qq;
    }

    public void setIs_binding_qq(Boolean is_binding_qq) {
        this.is_binding_qq = is_binding_qq;
    }

    public List<String> getAlbum() {
        return album;
    }

    public void setAlbum(List<String> album) {
        this.album = album;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public UserSet getUser_set() {
        return user_set;
    }

    public void setUser_set(UserSet user_set) {
        this.user_set = user_set;
    }

    public UserExperience getCharm_info() {
        return charm_info;
    }

    public void setCharm_info(UserExperience charm_info) {
        this.charm_info = charm_info;
    }

    public UserExperience getWealth_info() {
        return wealth_info;
    }

    public void setWealth_info(UserExperience wealth_info) {
        this.wealth_info = wealth_info;
    }
}
