/*
 * A mutable holder for one card or banner entry. It carries text, an image or video link, an
 * outbound link, and optional references to a magazine, class, post or user. Each field is an
 * independent string that is null until its setter runs, so the code that builds or reads a card
 * decides which reference applies. The display flag and the order value are also stored as text.
 */
package com.dorreRix.jeong_hongwoo.childo_main.ListData;

public class BannerData {

    private String cardNo;
    private String cardTitle;
    private String cardContents;
    private String picUrl;
    private String linkUrl;
    /**
     * magazineNo, classNo, postNo and userNo are separate slots, and nothing here requires only
     * one of them to be filled; a reader must handle any of them being null.
     */
    private String magazineNo;
    private String classNo;
    private String postNo;
    /**
     * Stored as text, so a visibility check must compare the string value; nothing here turns it
     * into a boolean.
     */
    private String visibleYn;
    /**
     * Also text, so sorting cards by it in String order puts "10" before "2"; parse it to an int
     * for numeric order.
     */
    private String showSeq;
    private String cardType;
    private String videoUrl;
    private String userNo;

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardContents(String cardContents) {
        this.cardContents = cardContents;
    }

    public String getCardContents() {
        return cardContents;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setMagazineNo(String magazineNo) {
        this.magazineNo = magazineNo;
    }

    public String getMagazineNo() {
        return magazineNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public String getClassNo() {
        return classNo;
    }

    public void setPostNo(String postNo) {
        this.postNo = postNo;
    }

    public String getPostNo() {
        return postNo;
    }

    public void setVisibleYn(String visibleYn) {
        this.visibleYn = visibleYn;
    }

    public String getVisibleYn() {
        return visibleYn;
    }

    public void setShowSeq(String showSeq) {
        this.showSeq = showSeq;
    }

    public String getShowSeq() {
        return showSeq;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserNo() {
        return userNo;
    }
}
