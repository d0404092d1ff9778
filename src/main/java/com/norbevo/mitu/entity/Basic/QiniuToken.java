/*
 * Public keys list, token and url, each initialised empty rather than null.
 */
package com.norbevo.mitu.entity.Basic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QiniuToken implements Serializable {
    public List<String> keys=new ArrayList<>();
    public String token="";
    public String url="";
}
