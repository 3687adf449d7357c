/*
 * Holds the decoded reply of a post-list request: Gson fills the top-level status fields and turns
 * each element of the "postList" array into a Posts object, whose fields are read back through
 * plain getters. Every field is bound to its JSON key by @SerializedName, so a Java field can be
 * renamed freely but the key string must match the server. Nothing is validated or converted, so
 * numbers, dates and flags all arrive as the raw strings the server sent.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JsonData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PostJson {

    @Expose
    @SerializedName("title")
    public String title;
    /**
     * Boxed Boolean, so a reply without a "success" key leaves it null rather than false; test it
     * with Boolean.TRUE.equals(success) to avoid an unboxing NullPointerException.
     */
    @Expose
    @SerializedName("success")
    public Boolean success;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * Starts as an empty list, so when the key is absent the caller still gets a list of size zero
     * and can iterate without a null check.
     */
    @Expose
    @SerializedName("postList")
    public List<Posts> postList = new ArrayList<>();

    /**
     * A non-static inner class, so each Posts instance belongs to an enclosing PostJson. Gson
     * writes its private fields through reflection, and other code only reads them through the
     * getters.
     */
    public class Posts {

        @Expose
        @SerializedName("postNo")
        private String postNo;
        @Expose
        @SerializedName("postContents")
        private String postContents;
        @Expose
        @SerializedName("postDate")
        private String postDate;
        @Expose
        @SerializedName("userNo")
        private String userNo;
        @Expose
        @SerializedName("userName")
        private String userName;
        @Expose
        @SerializedName("userProfilePic")
        private String userProfilePic;
        @Expose
        @SerializedName("addressBig")
        private String addressBig;
        @Expose
        @SerializedName("addressSmall")
        private String addressSmall;
        @Expose
        @SerializedName("childAge")
        private String childAge;
        @Expose
        @SerializedName("childGender")
        private String childGender;
        /**
         * tagNames and tagNos are single strings, not lists, so splitting them into separate tags
         * is left to the caller.
         */
        @Expose
        @SerializedName("tagNames")
        private String tagNames;
        @Expose
        @SerializedName("tagNos")
        private String tagNos;
        @Expose
        @SerializedName("postPic1")
        private String postPic1;
        @Expose
        @SerializedName("postPic2")
        private String postPic2;
        @Expose
        @SerializedName("postPic3")
        private String postPic3;
        @Expose
        @SerializedName("likeYn")
        private String likeYn;
        /**
         * likeCnt and likeCount come from two different JSON keys and are not linked; each holds
         * only what its own key carried, or null.
         */
        @Expose
        @SerializedName("likeCnt")
        private String likeCnt;
        @Expose
        @SerializedName("likeCount")
        private String likeCount;
        @Expose
        @SerializedName("commentCount")
        private String commentCount;
        @Expose
        @SerializedName("isDelete")
        private String isDelete;

        public String getPostNo() {
            return postNo;
        }

        public String getPostContents() {
            return postContents;
        }

        public String getPostDate() {
            return postDate;
        }

        public String getUserNo() {
            return userNo;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public String getAddressBig() {
            return addressBig;
        }

        public String getAddressSmall() {
            return addressSmall;
        }

        public String getChildAge() {
            return childAge;
        }

        public String getChildGender() {
            return childGender;
        }

        public String getTagNames() {
            return tagNames;
        }

        public String getTagNos() {
            return tagNos;
        }

        public String getPostPic1() {
            return postPic1;
        }

        public String getPostPic2() {
            return postPic2;
        }

        public String getPostPic3() {
            return postPic3;
        }

        public String getLikeYn() {
            return likeYn;
        }

        public String getLikeCnt() {
            return likeCnt;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getIsDelete() {
            return isDelete;
        }
    }
}
