/*
 * A mutable holder for one comment. It is tied to whichever post, magazine or class it belongs to
 * and, through a parent number, to the comment it answers. Each field is an independent string
 * that stays null until its setter runs. No setter validates or converts, so the reply type,
 * deletion marker, like flag and like count are all read as raw text.
 */
package com.dorreRix.jeong_hongwoo.childo_main.ListData;

public class BoardReply {

    private String boardReplyNo;
    /**
     * postNo, magazineNo and classNo are three separate slots; nothing here requires exactly one
     * to be set, so readers must handle nulls in the others.
     */
    private String postNo;
    private String magazineNo;
    private String classNo;
    private String boardReplyDate;
    private String boardReplyContents;
    /**
     * boardReplyType and boardReplyParentNo are stored as given; no check ties a parent number to
     * a particular type value.
     */
    private String boardReplyType;
    private String boardReplyParentNo;
    private String boardReplyUserId;
    private String boardReplyUserCity;
    private String boardReplyImageurl;
    private String boardReplyUserNo;
    private String isDelete;
    /**
     * A text count; parsing it needs a guard, because Integer.parseInt throws
     * NumberFormatException on null or an empty string.
     */
    private String likeCnt;
    private String likeYn;
    /**
     * The only field in snake_case, and its setter and getter keep that spelling, so callers must
     * use setReply_tag and getReply_tag.
     */
    private String reply_tag;

    public void setBoardReplyNo(String boardReplyNo) {
        this.boardReplyNo = boardReplyNo;
    }

    public String getBoardReplyNo() {
        return boardReplyNo;
    }

    public void setPostNo(String postNo) {
        this.postNo = postNo;
    }

    public String getPostNo() {
        return postNo;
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

    public void setBoardReplyDate(String boardReplyDate) {
        this.boardReplyDate = boardReplyDate;
    }

    public String getBoardReplyDate() {
        return boardReplyDate;
    }

    public void setBoardReplyContents(String boardReplyContents) {
        this.boardReplyContents = boardReplyContents;
    }

    public String getBoardReplyContents() {
        return boardReplyContents;
    }

    public void setBoardReplyType(String boardReplyType) {
        this.boardReplyType = boardReplyType;
    }

    public String getBoardReplyType() {
        return boardReplyType;
    }

    public void setBoardReplyParentNo(String boardReplyParentNo) {
        this.boardReplyParentNo = boardReplyParentNo;
    }

    public String getBoardReplyParentNo() {
        return boardReplyParentNo;
    }

    public void setBoardReplyUserId(String boardReplyUserId) {
        this.boardReplyUserId = boardReplyUserId;
    }

    public String getBoardReplyUserId() {
        return boardReplyUserId;
    }

    public void setBoardReplyUserCity(String boardReplyUserCity) {
        this.boardReplyUserCity = boardReplyUserCity;
    }

    public String getBoardReplyUserCity() {
        return boardReplyUserCity;
    }

    public void setBoardReplyImageurl(String boardReplyImageurl) {
        this.boardReplyImageurl = boardReplyImageurl;
    }

    public String getBoardReplyImageurl() {
        return boardReplyImageurl;
    }

    public void setBoardReplyUserNo(String boardReplyUserNo) {
        this.boardReplyUserNo = boardReplyUserNo;
    }

    public String getBoardReplyUserNo() {
        return boardReplyUserNo;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setLikeCnt(String likeCnt) {
        this.likeCnt = likeCnt;
    }

    public String getLikeCnt() {
        return likeCnt;
    }

    public void setLikeYn(String likeYn) {
        this.likeYn = likeYn;
    }

    public String getLikeYn() {
        return likeYn;
    }

    public void setReply_tag(String reply_tag) {
        this.reply_tag = reply_tag;
    }

    public String getReply_tag() {
        return reply_tag;
    }
}
