/*
 * Gson model for a reply carrying the shared status fields and a member object with only userNo
 * and userName.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JsonData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberJson {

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
     * Defaults to an empty Member, so its getters return null rather than throwing when the key is
     * missing.
     */
    @Expose
    @SerializedName("member")
    public Member member = new Member();

    public class Member {

        @Expose
        @SerializedName("userNo")
        private String userNo;
        @Expose
        @SerializedName("userName")
        private String userName;

        public String getUserNo() {
            return userNo;
        }

        public String getUserName() {
            return userName;
        }
    }
}
