package com.norbevo.mitu.entity.Basic;

/**
 * One page of a list: data is the JSON array text of the page, total the count of all items.
 */
public class Paginate {

    String data;
    int total;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
