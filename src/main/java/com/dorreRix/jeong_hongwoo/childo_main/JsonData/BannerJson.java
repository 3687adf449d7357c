/*
 * Models a server reply listing cards to show on a mobile screen, parsed by Gson. The top level
 * carries the success flag, message and title plus a list of MobileScreenItem objects, each mapped
 * key by key through @SerializedName. Every card field is a String, numeric-looking ones included,
 * so visibility, ordering and the choice of which link or media field to use are all left to the
 * code that reads the list. The accessors only read and write single fields.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JsonData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BannerJson {

    /**
     * Boxed Boolean: null when the "success" key is missing, so a direct unboxing test throws.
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
     * Starts as an empty list, so a reply without this key can still be looped over safely; a key
     * sent as JSON null overwrites it with null instead.
     */
    @SerializedName("mobileScreenItems")
    @Expose
    public List<MobileScreenItem> mobileScreenItems = new ArrayList<>();


    /**
     * One card from the reply; any field whose key is missing from that card's JSON object stays
     * null.
     */
    public class MobileScreenItem {

        @SerializedName("cardNo")
        @Expose
        public String cardNo;
        @SerializedName("cardTitle")
        @Expose
        public String cardTitle;
        @SerializedName("cardContents")
        @Expose
        public String cardContents;
        @SerializedName("picUrl")
        @Expose
        public String picUrl;
        /**
         * May be null or empty for cards that carry no link, so callers check it before opening
         * it.
         */
        @SerializedName("linkUrl")
        @Expose
        public String linkUrl;
        @SerializedName("magazineNo")
        @Expose
        public String magazineNo;
        @SerializedName("classNo")
        @Expose
        public String classNo;
        @SerializedName("postNo")
        @Expose
        public String postNo;
        /**
         * Kept as raw text; nothing here turns it into a boolean, so callers compare the string
         * with equals themselves.
         */
        @SerializedName("visibleYn")
        @Expose
        public String visibleYn;
        /**
         * Sequence kept as a string and never applied here: the list stays in reply order. Sorting
         * on this text is lexical, so "10" lands before "2"; parse it to a number for numeric
         * order.
         */
        @SerializedName("showSeq")
        @Expose
        public String showSeq;
        /**
         * Stored as given; no code here ties it to which of linkUrl, videoUrl, magazineNo, classNo
         * or postNo is filled, so any of those may be null on any card.
         */
        @SerializedName("cardType")
        @Expose
        public String cardType;
        @SerializedName("videoUrl")
        @Expose
        public String videoUrl;
        @SerializedName("userNo")
        @Expose
        public String userNo;

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getCardTitle() {
            return cardTitle;
        }

        public void setCardTitle(String cardTitle) {
            this.cardTitle = cardTitle;
        }

        public String getCardContents() {
            return cardContents;
        }

        public void setCardContents(String cardContents) {
            this.cardContents = cardContents;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getMagazineNo() {
            return magazineNo;
        }

        public void setMagazineNo(String magazineNo) {
            this.magazineNo = magazineNo;
        }

        public String getClassNo() {
            return classNo;
        }

        public void setClassNo(String classNo) {
            this.classNo = classNo;
        }

        public String getPostNo() {
            return postNo;
        }

        public void setPostNo(String postNo) {
            this.postNo = postNo;
        }

        public String getVisibleYn() {
            return visibleYn;
        }

        public void setVisibleYn(String visibleYn) {
            this.visibleYn = visibleYn;
        }

        public String getShowSeq() {
            return showSeq;
        }

        public void setShowSeq(String showSeq) {
            this.showSeq = showSeq;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getUserNo() {
            return userNo;
        }

        /**
         * Plain setter with no checks; it is not needed for Gson parsing, which writes the fields
         * directly.
         */
        public void setUserNo(String userNo) {
            this.userNo = userNo;
        }

    }
}
