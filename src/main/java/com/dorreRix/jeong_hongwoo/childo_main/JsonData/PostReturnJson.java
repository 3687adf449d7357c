/*
 * Holds the reply to a post write: Gson fills the status fields and the "postNo" string, which
 * getPostNo returns unchanged and which stays null when the reply omits it.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JsonData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostReturnJson {

    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("success")
    public Boolean success;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("postNo")
    public String postNo;

    public String getPostNo() {
        return postNo;
    }
}
