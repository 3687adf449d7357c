/*
 * Gson model for a member lookup reply: title, success and message plus a members object. Member's
 * fields are private and read through getters. The members key maps to a single object, not a
 * list.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JsonData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KakaoUserJson {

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
     * Pre-created, so a reply without this key still gives a Member whose getters return null. An
     * explicit JSON null sets the field to null.
     */
    @Expose
    @SerializedName("members")
    public Member members = new Member();

    public class Member {

        @Expose
        @SerializedName("userNo")
        private String userNo;
        @Expose
        @SerializedName("userName")
        private String userName;
        @Expose
        @SerializedName("userMail")
        private String userMail;
        @Expose
        @SerializedName("userPassword")
        private String userPassword;
        @Expose
        @SerializedName("userPhoneNumber")
        private String userPhoneNumber;
        /**
         * The address arrives as two separate keys, Si and Gu, and each is null when absent.
         */
        @Expose
        @SerializedName("userAddressSi")
        private String userAddressSi;
        @Expose
        @SerializedName("userAddressGu")
        private String userAddressGu;
        @Expose
        @SerializedName("userProfilePic")
        private String userProfilePic;
        /**
         * childNo is a String, like every other value here.
         */
        @Expose
        @SerializedName("childNo")
        private String childNo;

        public String getUserNo() {
            return userNo;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserMail() {
            return userMail;
        }

        public String getUserPassword() {
            return userPassword;
        }

        public String getUserPhoneNumber() {
            return userPhoneNumber;
        }

        public String getUserAddressSi() {
            return userAddressSi;
        }

        public String getUserAddressGu() {
            return userAddressGu;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public String getChildNo() {
            return childNo;
        }
    }
}
