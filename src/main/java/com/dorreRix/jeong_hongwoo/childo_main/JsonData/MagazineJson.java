/*
 * Models a Gson response made of three envelope fields and a "magazineList" array, where each
 * element becomes one MagazineList. Unlike the other response classes, the top-level fields here
 * also have get/set pairs, and both levels override toString. The outer toString embeds the list,
 * whose own toString calls each element's toString, so printing the response prints every entry
 * field by field.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JsonData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MagazineJson {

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
     * Starts as an empty list, so a response without this key still gives callers something to
     * iterate.
     */
    @Expose
    @SerializedName("magazineList")
    public List<MagazineList> magazineList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public List<MagazineList> getMagazineList() {
        return magazineList;
    }

    /**
     * Stores the reference it is given without copying it. Passing null makes getMagazineList
     * return null and makes toString print magazineList=null.
     */
    public void setMagazineList(List<MagazineList> magazineList) {
        this.magazineList = magazineList;
    }

    /**
     * One magazine entry. Its fields are private and reachable only through the accessors, and
     * every value, counts and date included, is held as a String exactly as Gson read it.
     */
    public class MagazineList {

        @Expose
        @SerializedName("magazineNo")
        private String magazineNo;
        @Expose
        @SerializedName("magazineTitle")
        private String magazineTitle;
        @Expose
        @SerializedName("magazineContents")
        private String magazineContents;
        /**
         * The date stays as raw text; nothing here parses or checks its format.
         */
        @Expose
        @SerializedName("magazineDate")
        private String magazineDate;
        @Expose
        @SerializedName("userNo")
        private String userNo;
        /**
         * View and like counts are strings. Numeric use needs parsing, which throws
         * NumberFormatException on non-numeric text or null.
         */
        @Expose
        @SerializedName("viewCount")
        private String viewCount;
        @Expose
        @SerializedName("likeCount")
        private String likeCount;
        @Expose
        @SerializedName("imageUrl")
        private String imageUrl;
        @Expose
        @SerializedName("magazineSubTitle")
        private String magazineSubTitle;

        public String getMagazineNo() {
            return magazineNo;
        }

        public void setMagazineNo(String magazineNo) {
            this.magazineNo = magazineNo;
        }

        public String getMagazineTitle() {
            return magazineTitle;
        }

        public void setMagazineTitle(String magazineTitle) {
            this.magazineTitle = magazineTitle;
        }

        public String getMagazineContents() {
            return magazineContents;
        }

        public void setMagazineContents(String magazineContents) {
            this.magazineContents = magazineContents;
        }

        public String getMagazineDate() {
            return magazineDate;
        }

        public void setMagazineDate(String magazineDate) {
            this.magazineDate = magazineDate;
        }

        public String getUserNo() {
            return userNo;
        }

        public void setUserNo(String userNo) {
            this.userNo = userNo;
        }

        public String getViewCount() {
            return viewCount;
        }

        public void setViewCount(String viewCount) {
            this.viewCount = viewCount;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getMagazineSubTitle() {
            return magazineSubTitle;
        }

        public void setMagazineSubTitle(String magazineSubTitle) {
            this.magazineSubTitle = magazineSubTitle;
        }

        /**
         * Builds a single line with every field quoted. For example, magazineNo 7 with every other
         * field missing prints MagazineList{magazineNo='7', magazineTitle='null', ... ,
         * magazineSubTitle='null'}, because string concatenation turns null into the text "null".
         * magazineContents is printed in full.
         */
        @Override
        public String toString() {
            return "MagazineList{" +
                    "magazineNo='" + magazineNo + '\'' +
                    ", magazineTitle='" + magazineTitle + '\'' +
                    ", magazineContents='" + magazineContents + '\'' +
                    ", magazineDate='" + magazineDate + '\'' +
                    ", userNo='" + userNo + '\'' +
                    ", viewCount='" + viewCount + '\'' +
                    ", likeCount='" + likeCount + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", magazineSubTitle='" + magazineSubTitle + '\'' +
                    '}';
        }
    }

    /**
     * Quotes title and message but not success, so a missing success prints success=null. The list
     * part comes from the list's own toString, giving magazineList=[MagazineList{...},
     * MagazineList{...}], or magazineList=[] when the list is empty.
     */
    @Override
    public String toString() {
        return "MagazineJson{" +
                "title='" + title + '\'' +
                ", success=" + success +
                ", message='" + message + '\'' +
                ", magazineList=" + magazineList +
                '}';
    }


}
