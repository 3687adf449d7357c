/*
 * Holds a push-message list response that Gson reads from JSON. The outer object carries title,
 * success and message, and pushMessageList holds one PushMessageList per entry, whose eleven
 * private fields are reached only through getters and setters. toString renders the outer fields
 * and the list on one line.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JsonData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PushJson {

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Starts as an empty ArrayList, so callers can loop over it before any data is set.
     */
    @SerializedName("pushMessageList")
    @Expose
    public List<PushMessageList> pushMessageList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the boxed Boolean, which is null when never set; unboxing it in a condition then
     * throws NullPointerException.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<PushMessageList> getPushMessageList() {
        return pushMessageList;
    }

    /**
     * Stores the given reference itself, null included, so later changes made through that
     * reference show up here too.
     */
    public void setPushMessageList(List<PushMessageList> pushMessageList) {
        this.pushMessageList = pushMessageList;
    }

    /**
     * An inner class, not a static one, so outside code creates an instance as outer.new
     * PushMessageList(). Every value is a String, pushNo, postNo and magazineNo included.
     */
    public class PushMessageList {

        @SerializedName("pushNo")
        @Expose
        private String pushNo;
        @SerializedName("userNo")
        @Expose
        private String userNo;
        @SerializedName("userProfilePic")
        @Expose
        private String userProfilePic;
        @SerializedName("pushTitle")
        @Expose
        private String pushTitle;
        @SerializedName("pushContents")
        @Expose
        private String pushContents;
        @SerializedName("pushTime")
        @Expose
        private String pushTime;
        /**
         * screenType and pushCaseCode are kept as raw strings; this class does not check them
         * against any fixed set.
         */
        @SerializedName("screenType")
        @Expose
        private String screenType;
        @SerializedName("pushCaseCode")
        @Expose
        private String pushCaseCode;
        /**
         * Nothing here ties postNo and magazineNo together, so an entry may carry both, one or
         * neither.
         */
        @SerializedName("postNo")
        @Expose
        private String postNo;
        @SerializedName("magazineNo")
        @Expose
        private String magazineNo;
        @SerializedName("imageUrl")
        @Expose
        private String imageUrl;

        public String getPushNo() {
            return pushNo;
        }

        public void setPushNo(String pushNo) {
            this.pushNo = pushNo;
        }

        public String getUserNo() {
            return userNo;
        }

        public void setUserNo(String userNo) {
            this.userNo = userNo;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public void setUserProfilePic(String userProfilePic) {
            this.userProfilePic = userProfilePic;
        }

        public String getPushTitle() {
            return pushTitle;
        }

        public void setPushTitle(String pushTitle) {
            this.pushTitle = pushTitle;
        }

        public String getPushContents() {
            return pushContents;
        }

        public void setPushContents(String pushContents) {
            this.pushContents = pushContents;
        }

        public String getPushTime() {
            return pushTime;
        }

        public void setPushTime(String pushTime) {
            this.pushTime = pushTime;
        }

        public String getScreenType() {
            return screenType;
        }

        public void setScreenType(String screenType) {
            this.screenType = screenType;
        }

        public String getPushCaseCode() {
            return pushCaseCode;
        }

        public void setPushCaseCode(String pushCaseCode) {
            this.pushCaseCode = pushCaseCode;
        }

        public String getPostNo() {
            return postNo;
        }

        public void setPostNo(String postNo) {
            this.postNo = postNo;
        }

        public String getMagazineNo() {
            return magazineNo;
        }

        public void setMagazineNo(String magazineNo) {
            this.magazineNo = magazineNo;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

    }

    /**
     * The list part comes from the list's own toString. PushMessageList does not override
     * toString, so each entry prints in the default Object form of class name and hash code, not
     * its field values.
     */
    @Override
    public String toString() {
        return "PushJson{" +
                "title='" + title + '\'' +
                ", success=" + success +
                ", message='" + message + '\'' +
                ", pushMessageList=" + pushMessageList +
                '}';
    }
}
