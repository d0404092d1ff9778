package com.norbevo.mitu.entity.Basic;

import java.util.List;

/**
 * A piece of server-sent text (content in text_color) with an action: path names what
 * Utils.implementRouters does, params its arguments.
 */
public class Router {

    String content;
    String text_color;
    String path;
    List<Param> params;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<Param> getParams() {
        return params;
    }

    public void setParams(List<Param> params) {
        this.params = params;
    }

    /**
     * One argument: type is "Int", "String", "Boolean" or "Serializable" (then class_name names the
     * class under the app's package that param, a JSON text, is read into).
     */
    public static class Param {

        String key;
        String param;
        String type;
        String class_name;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }
    }
}
