/*
 * Gson model for the big-region list: the shared status fields plus a list of locationBigList
 * entries, each holding a bigNo code and a name.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JsonData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LocationBigJson {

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
    @SerializedName("locationBigList")
    public List<locationBigList> locationBigLists = new ArrayList<locationBigList>();

    public class locationBigList {

        @Expose
        @SerializedName("bigNo")
        private String bigNo;
        @Expose
        @SerializedName("name")
        private String name;

        public String getBigNo() {
            return bigNo;
        }

        public String getName() {
            return name;
        }
    }
}
