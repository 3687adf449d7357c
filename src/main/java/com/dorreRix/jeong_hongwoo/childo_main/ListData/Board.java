/*
 * A mutable holder for one post: its text, date, counters, tags, up to three pictures, and the
 * author's name, city, district and child details. Every field is a string that stays null until
 * its setter is called. No setter checks, trims or converts its value, so counts and flags must be
 * parsed by whoever reads them. Fields are independent and no setter touches any other field, so,
 * for example, setting likeCnt leaves boardLike unchanged and setting commentCount leaves
 * boardReply unchanged.
 */
package com.dorreRix.jeong_hongwoo.childo_main.ListData;

public class Board {

    private String boardContents;
    private String boardLike;
    private String boardReply;
    /**
     * Separate from boardReply; each holds only what its own setter stored.
     */
    private String commentCount;
    private String boardNo;
    private String boardDate;
    private String boardUserNo;
    private String boardUserId;
    private String boardUserAddressSi;
    private String boardUserAddressGu;
    private String childAge;
    private String childGender;
    private String boardImageUrl;
    /**
     * boardTag and boardTagNo are one string each, so any list of tags they carry has to be split
     * by the caller.
     */
    private String boardTag;
    private String boardTagNo;
    /**
     * Three fixed picture slots alongside boardImageUrl; each holds only what its own setter
     * stored.
     */
    private String postPic1;
    private String postPic2;
    private String postPic3;
    /**
     * Changing likeYn leaves likeCnt as it was, and the reverse; a caller that updates both must
     * call both setters.
     */
    private String likeYn;
    /**
     * As text, a count must be parsed before any arithmetic; Integer.parseInt throws
     * NumberFormatException on null or an empty string, so guard unset values.
     */
    private String likeCnt;
    /**
     * A deletion marker kept as text; nothing here hides or filters a post, so any check happens
     * where the object is read.
     */
    private String isDelete;
    /**
     * A text count that must be parsed before use; when unset it is null, not "0".
     */
    private String postCount;
    private String boardUserName;
    private String boardTitle;
    private String boardUserCity;

    public void setBoardContents(String boardContents) {
        this.boardContents = boardContents;
    }

    public String getBoardContents() {
        return boardContents;
    }

    public void setBoardLike(String boardLike) {
        this.boardLike = boardLike;
    }

    public String getBoardLike() {
        return boardLike;
    }

    public void setBoardReply(String boardReply) {
        this.boardReply = boardReply;
    }

    public String getBoardReply() {
        return boardReply;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setBoardNo(String boardNo) {
        this.boardNo = boardNo;
    }

    public String getBoardNo() {
        return boardNo;
    }

    public void setBoardDate(String boardDate) {
        this.boardDate = boardDate;
    }

    public String getBoardDate() {
        return boardDate;
    }

    public void setBoardUserNo(String boardUserNo) {
        this.boardUserNo = boardUserNo;
    }

    public String getBoardUserNo() {
        return boardUserNo;
    }

    public void setBoardUserId(String boardUserId) {
        this.boardUserId = boardUserId;
    }

    public String getBoardUserId() {
        return boardUserId;
    }

    public void setBoardUserAddressSi(String boardUserAddressSi) {
        this.boardUserAddressSi = boardUserAddressSi;
    }

    public String getBoardUserAddressSi() {
        return boardUserAddressSi;
    }

    public void setBoardUserAddressGu(String boardUserAddressGu) {
        this.boardUserAddressGu = boardUserAddressGu;
    }

    public String getBoardUserAddressGu() {
        return boardUserAddressGu;
    }

    public void setChildAge(String childAge) {
        this.childAge = childAge;
    }

    public String getChildAge() {
        return childAge;
    }

    public void setChildGender(String childGender) {
        this.childGender = childGender;
    }

    public String getChildGender() {
        return childGender;
    }

    public void setBoardImageUrl(String boardImageUrl) {
        this.boardImageUrl = boardImageUrl;
    }

    public String getBoardImageUrl() {
        return boardImageUrl;
    }

    public void setBoardTag(String boardTag) {
        this.boardTag = boardTag;
    }

    public String getBoardTag() {
        return boardTag;
    }

    public void setBoardTagNo(String boardTagNo) {
        this.boardTagNo = boardTagNo;
    }

    public String getBoardTagNo() {
        return boardTagNo;
    }

    public void setPostPic1(String postPic1) {
        this.postPic1 = postPic1;
    }

    public String getPostPic1() {
        return postPic1;
    }

    public void setPostPic2(String postPic2) {
        this.postPic2 = postPic2;
    }

    public String getPostPic2() {
        return postPic2;
    }

    public void setPostPic3(String postPic3) {
        this.postPic3 = postPic3;
    }

    public String getPostPic3() {
        return postPic3;
    }

    public void setLikeYn(String likeYn) {
        this.likeYn = likeYn;
    }

    public String getLikeYn() {
        return likeYn;
    }

    public void setLikeCnt(String likeCnt) {
        this.likeCnt = likeCnt;
    }

    public String getLikeCnt() {
        return likeCnt;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    public String getPostCount() {
        return postCount;
    }

    public void setBoardUserName(String boardUserName) {
        this.boardUserName = boardUserName;
    }

    public String getBoardUserName() {
        return boardUserName;
    }

    public void setBoardTitle(String boardTitle) {
        this.boardTitle = boardTitle;
    }

    public String getBoardTitle() {
        return boardTitle;
    }

    public void setBoardUserCity(String boardUserCity) {
        this.boardUserCity = boardUserCity;
    }

    public String getBoardUserCity() {
        return boardUserCity;
    }
}
