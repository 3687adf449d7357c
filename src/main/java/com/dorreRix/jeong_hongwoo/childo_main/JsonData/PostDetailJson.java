/*
 * Holds one post-detail response that Gson reads from JSON, with each field's @SerializedName
 * naming its JSON key. The outer object carries message, success and title next to one nested Post
 * and a list of Tag entries. Post and Tag are inner classes, not static ones, so code outside an
 * instance must create them through one, as in json.new Tag(). The post and tags fields start
 * filled, so a newly constructed object can be read without null checks until deserialization or a
 * caller replaces them.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JsonData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PostDetailJson {

    /**
     * Starts as an empty Post, so a call such as post.getPostNo() returns null instead of throwing
     * while this constructor default is kept.
     */
    @SerializedName("post")
    @Expose
    public Post post = new Post();
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * A boxed Boolean that is null when never set, so unboxing it directly, as in if (success),
     * throws NullPointerException.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("title")
    @Expose
    public String title;
    /**
     * Starts as an empty ArrayList, so a loop over tags needs no null check while this default
     * stands.
     */
    @SerializedName("tags")
    @Expose
    public List<Tag> tags = new ArrayList<>();

    /**
     * One tag with both values held as strings, so tagNo compares as text: in a string sort "10"
     * comes before "9".
     */
    public class Tag {

        @SerializedName("tagName")
        @Expose
        public String tagName;
        @SerializedName("tagNo")
        @Expose
        public String tagNo;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getTagNo() {
            return tagNo;
        }

        public void setTagNo(String tagNo) {
            this.tagNo = tagNo;
        }

    }

    /**
     * A flat record of a single post together with its author's name, picture and address fields
     * and two child fields. Most values, the counts included, arrive as strings; only viewCount
     * and isDelete are Integer.
     */
    public class Post {

        /**
         * postNo is a String, so a comparison with another post number must use equals, not ==.
         */
        @SerializedName("postNo")
        @Expose
        public String postNo;
        @SerializedName("postTitle")
        @Expose
        public String postTitle;
        @SerializedName("postContents")
        @Expose
        public String postContents;
        /**
         * The three pictures are separate fields rather than a list, so code that shows them must
         * check each one for null on its own.
         */
        @SerializedName("postPic1")
        @Expose
        public String postPic1;
        @SerializedName("postPic2")
        @Expose
        public String postPic2;
        @SerializedName("postPic3")
        @Expose
        public String postPic3;
        @SerializedName("youtubeUrl")
        @Expose
        public String youtubeUrl;
        @SerializedName("postDate")
        @Expose
        public String postDate;
        @SerializedName("userNo")
        @Expose
        public String userNo;
        /**
         * viewCount and isDelete are boxed Integer and stay null when unset, so viewCount + 1
         * throws NullPointerException on such a post. The other counts are strings and need
         * parsing before any sum, e.g. Integer.parseInt("3") gives 3.
         */
        @SerializedName("viewCount")
        @Expose
        public Integer viewCount;
        /**
         * likeCount and likeCnt further down are two separate fields under two JSON keys; setting
         * one leaves the other unchanged.
         */
        @SerializedName("likeCount")
        @Expose
        public String likeCount;
        @SerializedName("commentCount")
        @Expose
        public String commentCount;
        @SerializedName("isDelete")
        @Expose
        public Integer isDelete;
        @SerializedName("addressBig")
        @Expose
        public String addressBig;
        @SerializedName("addressSmall")
        @Expose
        public String addressSmall;
        @SerializedName("childAge")
        @Expose
        public String childAge;
        @SerializedName("userName")
        @Expose
        public String userName;
        @SerializedName("userProfilePic")
        @Expose
        public String userProfilePic;
        @SerializedName("userAddressSi")
        @Expose
        public String userAddressSi;
        @SerializedName("userAddressGu")
        @Expose
        public String userAddressGu;
        @SerializedName("childGender")
        @Expose
        public String childGender;
        /**
         * Filled independently of likeCount; nothing in this class keeps the two in step.
         */
        @SerializedName("likeCnt")
        @Expose
        public String likeCnt;
        /**
         * Kept as raw text; this class does not turn it into a boolean.
         */
        @SerializedName("likeYn")
        @Expose
        public String likeYn;

        public String getPostNo() {
            return postNo;
        }

        public void setPostNo(String postNo) {
            this.postNo = postNo;
        }

        public String getPostTitle() {
            return postTitle;
        }

        public void setPostTitle(String postTitle) {
            this.postTitle = postTitle;
        }

        public String getPostContents() {
            return postContents;
        }

        public void setPostContents(String postContents) {
            this.postContents = postContents;
        }

        public String getPostPic1() {
            return postPic1;
        }

        public void setPostPic1(String postPic1) {
            this.postPic1 = postPic1;
        }

        public String getPostPic2() {
            return postPic2;
        }

        public void setPostPic2(String postPic2) {
            this.postPic2 = postPic2;
        }

        public String getPostPic3() {
            return postPic3;
        }

        public void setPostPic3(String postPic3) {
            this.postPic3 = postPic3;
        }

        public String getYoutubeUrl() {
            return youtubeUrl;
        }

        public void setYoutubeUrl(String youtubeUrl) {
            this.youtubeUrl = youtubeUrl;
        }

        public String getPostDate() {
            return postDate;
        }

        public void setPostDate(String postDate) {
            this.postDate = postDate;
        }

        public String getUserNo() {
            return userNo;
        }

        public void setUserNo(String userNo) {
            this.userNo = userNo;
        }

        /**
         * Returns the boxed value as it is, null included.
         */
        public Integer getViewCount() {
            return viewCount;
        }

        public void setViewCount(Integer viewCount) {
            this.viewCount = viewCount;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        /**
         * May return null, and comparing the result with an int literal using == unboxes it and
         * then throws NullPointerException.
         */
        public Integer getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(Integer isDelete) {
            this.isDelete = isDelete;
        }

        public String getAddressBig() {
            return addressBig;
        }

        public void setAddressBig(String addressBig) {
            this.addressBig = addressBig;
        }

        public String getAddressSmall() {
            return addressSmall;
        }

        public void setAddressSmall(String addressSmall) {
            this.addressSmall = addressSmall;
        }

        public String getChildAge() {
            return childAge;
        }

        public void setChildAge(String childAge) {
            this.childAge = childAge;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public void setUserProfilePic(String userProfilePic) {
            this.userProfilePic = userProfilePic;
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

        public String getChildGender() {
            return childGender;
        }

        public void setChildGender(String childGender) {
            this.childGender = childGender;
        }

        public String getLikeCnt() {
            return likeCnt;
        }

        public void setLikeCnt(String likeCnt) {
            this.likeCnt = likeCnt;
        }

        public String getLikeYn() {
            return likeYn;
        }

        public void setLikeYn(String likeYn) {
            this.likeYn = likeYn;
        }

    }
}
