package com.norbevo.mitu.entity;

import com.norbevo.mitu.entity.Basic.Router;
import java.util.List;

/**
 * A line of the home marquee, in router pieces.
 */
public class HomeSubtitle {

    List<Router> routers;

    public List<Router> getRouters() {
        return routers;
    }

    public void setRouters(List<Router> routers) {
        this.routers = routers;
    }
}
