/*
 * Gson model for a reply carrying title, success and message plus childNo, which is the only field
 * with a getter; the others are read as public fields.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JsonData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChildReturnJson {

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
    @SerializedName("childNo")
    public String childNo;

    public String getChildNo() {
        return childNo;
    }
}
