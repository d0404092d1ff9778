/*
 * Public code, msg and data fields, with data left as a raw String.
 */
package com.norbevo.mitu.entity.Basic;

public class Response {
    public Integer code;
    public String data;
    public String msg;
}
