/*
 * Holds the decoded reply of a user-info request: Gson fills the status fields and maps each
 * "userinfo" array element to a Userinfo, whose private fields are read through getters. The users
 * come back as a list, so callers pick an element by index. JSON keys are bound by
 * @SerializedName, so renaming a Java field does not change the key that is expected.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JsonData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserJson {

    @Expose
    @SerializedName("title")
    public String title;
    /**
     * Boxed Boolean: an absent key gives null, so unboxing it directly can throw.
     */
    @Expose
    @SerializedName("success")
    public Boolean success;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * Starts empty; calling get(0) when the reply carried no users throws
     * IndexOutOfBoundsException, so check the size first.
     */
    @Expose
    @SerializedName("userinfo")
    public List<Userinfo> userinfo = new ArrayList<>();

    public class Userinfo {

        @Expose
        @SerializedName("userName")
        private String userName;
        @Expose
        @SerializedName("userNo")
        private String userNo;
        @Expose
        @SerializedName("userAddressSi")
        private String userAddressSi;
        @Expose
        @SerializedName("userAddressGu")
        private String userAddressGu;
        @Expose
        @SerializedName("userProfilePic")
        private String userProfilePic;
        @Expose
        @SerializedName("userMail")
        private String userMail;
        @Expose
        @SerializedName("userPassword")
        private String userPassword;
        @Expose
        @SerializedName("userPhoneNumber")
        private String userPhoneNumber;
        @Expose
        @SerializedName("childNo")
        private String childNo;
        /**
         * The only numeric field here. An absent key gives null, and a non-integer JSON value
         * makes Gson reject the whole reply.
         */
        @Expose
        @SerializedName("childAge")
        private Integer childAge;

        public String getUserName() {
            return userName;
        }

        public String getUserNo() {
            return userNo;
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

        public String getUserMail() {
            return userMail;
        }

        public String getUserPassword() {
            return userPassword;
        }

        public String getUserPhoneNumber() {
            return userPhoneNumber;
        }

        public String getChildNo() {
            return childNo;
        }

        public Integer getChildAge() {
            return childAge;
        }
    }
}
