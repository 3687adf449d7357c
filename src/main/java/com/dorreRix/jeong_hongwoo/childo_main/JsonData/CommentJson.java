/*
 * Gson model for a comment list reply: the shared title, success and message fields plus
 * commentList. Each CommentList entry exposes one comment's fields through getters only. Every
 * value, counts and flags included, is a String.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JsonData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommentJson {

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
     * Starts as an empty list, so a reply without this key can still be iterated. An explicit JSON
     * null replaces it with null.
     */
    @Expose
    @SerializedName("commentList")
    public List<CommentList> commentList = new ArrayList<>();

    /**
     * The fields are private with no setters, so Gson's reflection fills them and other classes
     * can only read them.
     */
    public class CommentList {

        @Expose
        @SerializedName("commentNo")
        private String commentNo;
        @Expose
        @SerializedName("postNo")
        private String postNo;
        @Expose
        @SerializedName("magazineNo")
        private String magazineNo;
        /**
         * postNo, magazineNo and classNo sit side by side, and any key absent from the reply stays
         * null.
         */
        @Expose
        @SerializedName("classNo")
        private String classNo;
        @Expose
        @SerializedName("commentDate")
        private String commentDate;
        @Expose
        @SerializedName("commentContents")
        private String commentContents;
        @Expose
        @SerializedName("commentType")
        private String commentType;
        /**
         * commentParentNo is text, so matching it against commentNo is a string comparison.
         */
        @Expose
        @SerializedName("commentParentNo")
        private String commentParentNo;
        @Expose
        @SerializedName("userName")
        private String userName;
        @Expose
        @SerializedName("userDescription")
        private String userDescription;
        @Expose
        @SerializedName("userProfilePic")
        private String userProfilePic;
        @Expose
        @SerializedName("userNo")
        private String userNo;
        /**
         * isDelete and likeYn arrive as strings, so compare them as text rather than test them as
         * booleans.
         */
        @Expose
        @SerializedName("isDelete")
        private String isDelete;
        /**
         * likeCnt is a String, so parse it before incrementing or comparing counts.
         */
        @Expose
        @SerializedName("likeCnt")
        private String likeCnt;
        @Expose
        @SerializedName("likeYn")
        private String likeYn;

        public String getCommentNo() {
            return commentNo;
        }

        public String getPostNo() {
            return postNo;
        }

        public String getMagazineNo() {
            return magazineNo;
        }

        public String getClassNo() {
            return classNo;
        }

        public String getCommentDate() {
            return commentDate;
        }

        public String getCommentContents() {
            return commentContents;
        }

        public String getCommentType() {
            return commentType;
        }

        public String getCommentParentNo() {
            return commentParentNo;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserDescription() {
            return userDescription;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public String getUserNo() {
            return userNo;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public String getLikeCnt() {
            return likeCnt;
        }

        public String getLikeYn() {
            return likeYn;
        }
    }
}
