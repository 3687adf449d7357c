/*
 * Maps a Gson response holding the same three envelope fields and an array under
 * "locationSmallList". Each array element becomes one locationSmallList object with smallNo, bigNo
 * and smallName as strings.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JsonData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LocationSmallJson {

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
    @SerializedName("locationSmallList")
    public List<locationSmallList> locationSmallLists = new ArrayList<locationSmallList>();


    public class locationSmallList {

        /**
         * These fields are private, so other classes reach them only through the accessors below.
         * The ids are kept as strings even when the JSON sends numbers.
         */
        @Expose
        @SerializedName("smallNo")
        private String smallNo;
        @Expose
        @SerializedName("bigNo")
        private String bigNo;
        @Expose
        @SerializedName("smallName")
        private String smallName;

        public String getSmallNo() {
            return smallNo;
        }

        public void setSmallNo(String smallNo) {
            this.smallNo = smallNo;
        }

        public String getBigNo() {
            return bigNo;
        }

        public void setBigNo(String bigNo) {
            this.bigNo = bigNo;
        }

        public String getSmallName() {
            return smallName;
        }

        public void setSmallName(String smallName) {
            this.smallName = smallName;
        }
    }
}
