/*
 * Serializable filter with public fields; defaults are an empty city, -1 for the int criteria and
 * height bounds, and 0 for both age bounds.
 */
package com.norbevo.mitu.entity.Basic;

import java.io.Serializable;

public class UserScreen implements Serializable {
    //城市
    public String city="";

    //情感状态
    public int emotion_status=-1;

    public Age age=new Age();
    /**
     * Inner, non-static class: each Age needs an enclosing UserScreen, which this field
     * initialiser supplies; Height works the same way.
     */
    public class Age implements Serializable{
        //最小年龄
        public int min=0;
        //最大年龄
        public int max=0;
    }

    //收入
    public int income=-1;

    public Height height=new Height();
   public class Height implements Serializable{
       //最小身高
       public int min=-1;

       //最大身高
       public int max=-1;
   }

    //身材
    public int figure=-1;

    //学历
    public int education=-1;
}
