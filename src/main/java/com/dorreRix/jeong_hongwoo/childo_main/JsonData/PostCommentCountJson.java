/*
 * Gson model whose useful data sits in the first Result of the result list: counts, user name,
 * address parts and child details, all as strings. Unlike the other Json models here, the Result
 * fields are public and also have setters, so callers can read and overwrite them either way.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JsonData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson wrapper for a user's post and comment totals plus profile fields, which arrive inside the
 * "result" array.
 */
public class PostCommentCountJson {

    /**
     * title, success and message are the same status trio used by the other Json models. success
     * is a Boolean object, so it stays null when the key is absent.
     */
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("success")
    public Boolean success;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * A missing key leaves this empty list, so check its size before calling get(0). An explicit
     * JSON null sets it to null.
     */
    @Expose
    @SerializedName("result")
    public List<Result> result = new ArrayList<Result>();

    public class Result {

        /**
         * The counts arrive as strings, and Gson turns a JSON number such as 12 into "12". Parse
         * them before doing any arithmetic.
         */
        @Expose
        @SerializedName("postCount")
        public String postCount;
        @Expose
        @SerializedName("commentCount")
        public String commentCount;
        /**
         * userName is stored as received and stays null when its key is absent.
         */
        @Expose
        @SerializedName("userName")
        public String userName;
        /**
         * The address is split into two separate parts, Si and Gu, and either one stays null when
         * its key is absent.
         */
        @Expose
        @SerializedName("userAddressSi")
        public String userAddressSi;
        @Expose
        @SerializedName("userAddressGu")
        public String userAddressGu;
        /**
         * This is a String, so parse it before any numeric age comparison.
         */
        @Expose
        @SerializedName("childAge")
        public String childAge;
        /**
         * childGender holds the raw string the server sends, and no values are checked here.
         */
        @Expose
        @SerializedName("childGender")
        public String childGender;

        public String getPostCount() {
            return postCount;
        }

        /**
         * The setters only assign the field and do no checking, so any string, null included, can
         * replace a parsed value.
         */
        public void setPostCount(String postCount) {
            this.postCount = postCount;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserAddressSi() {
            return userAddressSi;
        }

        public void setUserAddressSi(String userAddressSi) {
            this.userAddressSi = userAddressSi;
        }

        public String getUserAddressGu() {
            return userAddressGu;
        }

        public void setUserAddressGu(String userAddressGu) {
            this.userAddressGu = userAddressGu;
        }

        public String getChildAge() {
            return childAge;
        }

        public void setChildAge(String childAge) {
            this.childAge = childAge;
        }

        public String getChildGender() {
            return childGender;
        }

        public void setChildGender(String childGender) {
            this.childGender = childGender;
        }
    }
}
