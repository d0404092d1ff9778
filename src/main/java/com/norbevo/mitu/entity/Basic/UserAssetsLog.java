/*
 * Holds one coin or point change record for display: the amount, the balance after it, its time,
 * its direction flag and a list of router pieces, as plain fields with getters and setters.
 */
package com.norbevo.mitu.entity.Basic;

import java.util.List;

/**
 * A change of my coins or points: increase_or_decrease 1 = increase; surplus is the balance after it.
 */
public class UserAssetsLog {

    /**
     * value and surplus are kept as text, so the number is shown in whatever form the server sends
     * it.
     */
    String value;
    String surplus;
    String create_time;
    /**
     * Defaults to 0 when the server sends no value.
     */
    int increase_or_decrease;
    /**
     * Null until setRouters is called.
     */
    List<Router> routers;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getIncrease_or_decrease() {
        return increase_or_decrease;
    }

    public void setIncrease_or_decrease(int increase_or_decrease) {
        this.increase_or_decrease = increase_or_decrease;
    }

    public List<Router> getRouters() {
        return routers;
    }

    public void setRouters(List<Router> routers) {
        this.routers = routers;
    }
}
