/*
 * Reads a Gson response whose "result" value is an array of arrays of objects. Each object carries
 * three Integer counts: countName, countPhoneNo and countMail.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JsonData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MemberDuplicationCheckJson {

    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("success")
    private Boolean success;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * The double list matches JSON shaped like [[{"countName":0,"countPhoneNo":1,"countMail":0}]].
     * The counts for that example are reached with result.get(0).get(0), and an empty outer list
     * makes that call throw IndexOutOfBoundsException.
     */
    @Expose
    @SerializedName("result")
    public List<List<Result>> result = new ArrayList<List<Result>>();


    public class Result {

        /**
         * The counts are boxed Integers that are null when their key is absent. Comparing one with
         * == 0 unboxes it and throws NullPointerException in that case.
         */
        @Expose
        @SerializedName("countName")
        public Integer countName;
        @Expose
        @SerializedName("countPhoneNo")
        public Integer countPhoneNo;
        @Expose
        @SerializedName("countMail")
        public Integer countMail;

        public Integer getCountName() {
            return countName;
        }

        public void setCountName(Integer countName) {
            this.countName = countName;
        }

        public Integer getCountPhoneNo() {
            return countPhoneNo;
        }

        public void setCountPhoneNo(Integer countPhoneNo) {
            this.countPhoneNo = countPhoneNo;
        }

        public Integer getCountMail() {
            return countMail;
        }

        public void setCountMail(Integer countMail) {
            this.countMail = countMail;
        }
    }
}
