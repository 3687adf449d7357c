/*
 * Holds the decoded reply of a rating query: Gson fills the status fields and maps each element of
 * the "ratingResult" array to a RatingResult, whose private fields are exposed through getters
 * only. Field names are bound to JSON keys through @SerializedName, so the key strings, not the
 * Java names, must agree with the server. Only ratingNo is typed as a number; the score, date and
 * ages stay strings exactly as sent.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JsonData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReviewJson {

    @Expose
    @SerializedName("title")
    public String title;
    /**
     * Boxed, so a missing "success" key leaves null; compare with Boolean.TRUE.equals to avoid
     * unboxing a null.
     */
    @Expose
    @SerializedName("success")
    public Boolean success;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * Initialised empty, so a reply without "ratingResult" yields an empty list rather than null.
     */
    @Expose
    @SerializedName("ratingResult")
    public List<RatingResult> ratingResult = new ArrayList<>();

    public class RatingResult {

        /**
         * Integer rather than int, so a record without "ratingNo" gives null. A JSON value that is
         * not a whole number makes Gson fail the whole parse.
         */
        @Expose
        @SerializedName("ratingNo")
        private Integer ratingNo;
        @Expose
        @SerializedName("classNo")
        private String classNo;
        @Expose
        @SerializedName("userNo")
        private String userNo;
        @Expose
        @SerializedName("applyNo")
        private String applyNo;
        /**
         * Kept as a string, so computing an average or drawing a score needs a parse, and that
         * parse must allow for null.
         */
        @Expose
        @SerializedName("ratingScore")
        private String ratingScore;
        @Expose
        @SerializedName("ratingContents")
        private String ratingContents;
        @Expose
        @SerializedName("ratingDate")
        private String ratingDate;
        /**
         * The three image URLs sit in fixed slots, and each one is null when its key is absent.
         */
        @Expose
        @SerializedName("imageUrl1")
        private String imageUrl1;
        @Expose
        @SerializedName("imageUrl2")
        private String imageUrl2;
        @Expose
        @SerializedName("imageUrl3")
        private String imageUrl3;
        @Expose
        @SerializedName("isDelete")
        private String isDelete;
        @Expose
        @SerializedName("userName")
        private String userName;
        @Expose
        @SerializedName("userProfilePic")
        private String userProfilePic;
        @Expose
        @SerializedName("userAddressSi")
        private String userAddressSi;
        @Expose
        @SerializedName("userAddressGu")
        private String userAddressGu;
        @Expose
        @SerializedName("childAge")
        private String childAge;
        @Expose
        @SerializedName("childGender")
        private String childGender;

        public Integer getRatingNo() {
            return ratingNo;
        }

        public String getClassNo() {
            return classNo;
        }

        public String getUserNo() {
            return userNo;
        }

        public String getApplyNo() {
            return applyNo;
        }

        public String getRatingScore() {
            return ratingScore;
        }

        public String getRatingContents() {
            return ratingContents;
        }

        public String getRatingDate() {
            return ratingDate;
        }

        public String getImageUrl1() {
            return imageUrl1;
        }

        public String getImageUrl2() {
            return imageUrl2;
        }

        public String getImageUrl3() {
            return imageUrl3;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public String getUserAddressSi() {
            return userAddressSi;
        }

        public String getUserAddressGu() {
            return userAddressGu;
        }

        public String getChildAge() {
            return childAge;
        }

        public String getChildGender() {
            return childGender;
        }
    }
}
