/*
 * Holds an IM SDK conversation plus profile fields (age, gender, city) and membership flags with
 * their end times. Each Boolean flag getter returns the stored value if one is set. Otherwise it
 * derives the flag by comparing end times with the current time in seconds.
 */
package com.norbevo.mitu.entity;

import com.tencent.imsdk.v2.V2TIMConversation;

public class Conversation{

    int age = 0;//年龄
    int Gender = 0;//性别
    String city;//城市
    /**
     * End times are compared with System.currentTimeMillis() / 1000, so they are seconds since the
     * epoch; the default 0 is always in the past.
     */
    long vip_end_time;
    long svip_end_time;
    /**
     * Null means unset; the matching getter then computes the flag from the end times instead.
     */
    Boolean is_vip;
    Boolean is_offline_privilege;
    Boolean is_svip;
    long offline_privilege_end_time;//离线特权到期时间戳
    V2TIMConversation Conversation;

    public V2TIMConversation getConversation() {
        return Conversation;
    }

    public void setConversation(V2TIMConversation conversation) {
        Conversation = conversation;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public Boolean getIs_vip() {
        if (is_vip == null){
            // An active svip also counts as vip. With now at 1000, svip_end_time 0 and
            // vip_end_time 1200, 1200 > 1000 gives true.
            return svip_end_time > System.currentTimeMillis() / 1000 || vip_end_time > System.currentTimeMillis() / 1000;
        }
        return is_vip;
    }

    public void setIs_vip(Boolean is_vip) {
        this.is_vip = is_vip;
    }

    public Boolean getIs_offline_privilege() {
        if (is_offline_privilege == null){
            // Granted by either an active svip or an unexpired offline_privilege_end_time.
            return svip_end_time > System.currentTimeMillis() / 1000 || offline_privilege_end_time > System.currentTimeMillis() / 1000;
        }
        return is_offline_privilege;
    }

    public void setIs_offline_privilege(Boolean is_offline_privilege) {
        this.is_offline_privilege = is_offline_privilege;
    }

    public Boolean getIs_svip() {
        if (is_svip == null){
            // Depends on svip_end_time alone. A stored false is returned as is, even if the end
            // time is still ahead.
            return svip_end_time > System.currentTimeMillis() / 1000;
        }
        return is_svip;
    }

    public void setIs_svip(Boolean is_svip) {
        this.is_svip = is_svip;
    }

    public long getVip_end_time() {
        return vip_end_time;
    }

    public void setVip_end_time(long vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    public long getOffline_privilege_end_time() {
        return offline_privilege_end_time;
    }

    public void setOffline_privilege_end_time(long offline_privilege_end_time) {
        this.offline_privilege_end_time = offline_privilege_end_time;
    }

    public long getSvip_end_time() {
        return svip_end_time;
    }

    public void setSvip_end_time(long svip_end_time) {
        this.svip_end_time = svip_end_time;
    }
}
