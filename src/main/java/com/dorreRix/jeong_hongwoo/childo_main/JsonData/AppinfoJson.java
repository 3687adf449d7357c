/*
 * Holds one parsed server reply about the app's version, status, message and store link for each
 * platform, filled by Gson from JSON. The outer object carries the reply's success flag, message
 * and title, and nests a single Result whose fields are matched to JSON keys through
 * @SerializedName. @Expose only has an effect when the Gson instance is built to skip fields
 * without it. Nothing here checks or converts values: callers read the public fields or the Result
 * getters and interpret the raw text themselves.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JsonData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppinfoJson {

    /**
     * Boxed Boolean, so it is null rather than false when the reply has no "success" key, and
     * unboxing it in a plain if test then throws a NullPointerException.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("title")
    @Expose
    public String title;
    /**
     * Starts as an empty Result, so a reply without a "result" key still gives a non-null object
     * whose fields are all null; a key sent as JSON null replaces it with null.
     */
    @SerializedName("result")
    @Expose
    public Result result = new Result();

    /**
     * Every field is kept as text exactly as the reply gives it, with a separate field per
     * platform, so callers pick the android or ios member themselves.
     */
    public class Result {

        @SerializedName("appInfoNo")
        @Expose
        public String appInfoNo;
        /**
         * Version text as sent; comparing it with the installed version needs parsing first, since
         * String.compareTo puts "10" before "9".
         */
        @SerializedName("androidAppVer")
        @Expose
        public String androidAppVer;
        @SerializedName("iosAppVer")
        @Expose
        public String iosAppVer;
        /**
         * Status is raw text with no fixed set of values here, so callers must compare it with
         * equals against whatever values the server sends.
         */
        @SerializedName("androidAppStatus")
        @Expose
        public String androidAppStatus;
        @SerializedName("iosAppStatus")
        @Expose
        public String iosAppStatus;
        @SerializedName("androidAppMessage")
        @Expose
        public String androidAppMessage;
        @SerializedName("iosAppMessage")
        @Expose
        public String iosAppMessage;
        @SerializedName("androidStoreUrl")
        @Expose
        public String androidStoreUrl;
        @SerializedName("iosStoreUrl")
        @Expose
        public String iosStoreUrl;

        public String getAppInfoNo() {
            return appInfoNo;
        }

        public void setAppInfoNo(String appInfoNo) {
            this.appInfoNo = appInfoNo;
        }

        public String getAndroidAppVer() {
            return androidAppVer;
        }

        public void setAndroidAppVer(String androidAppVer) {
            this.androidAppVer = androidAppVer;
        }

        public String getIosAppVer() {
            return iosAppVer;
        }

        public void setIosAppVer(String iosAppVer) {
            this.iosAppVer = iosAppVer;
        }

        public String getAndroidAppStatus() {
            return androidAppStatus;
        }

        public void setAndroidAppStatus(String androidAppStatus) {
            this.androidAppStatus = androidAppStatus;
        }

        public String getIosAppStatus() {
            return iosAppStatus;
        }

        public void setIosAppStatus(String iosAppStatus) {
            this.iosAppStatus = iosAppStatus;
        }

        public String getAndroidAppMessage() {
            return androidAppMessage;
        }

        public void setAndroidAppMessage(String androidAppMessage) {
            this.androidAppMessage = androidAppMessage;
        }

        public String getIosAppMessage() {
            return iosAppMessage;
        }

        public void setIosAppMessage(String iosAppMessage) {
            this.iosAppMessage = iosAppMessage;
        }

        public String getAndroidStoreUrl() {
            return androidStoreUrl;
        }

        public void setAndroidStoreUrl(String androidStoreUrl) {
            this.androidStoreUrl = androidStoreUrl;
        }

        public String getIosStoreUrl() {
            return iosStoreUrl;
        }

        public void setIosStoreUrl(String iosStoreUrl) {
            this.iosStoreUrl = iosStoreUrl;
        }


    }
}
