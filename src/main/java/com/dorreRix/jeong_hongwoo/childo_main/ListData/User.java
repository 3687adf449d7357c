/*
 * Holds one user's name, number, two address parts, profile picture, mail, password, phone number,
 * child number and child age behind plain setters and getters. Every field but childAge is a
 * string; childAge is a boxed Integer, so it can be null, and unboxing it without a check throws a
 * NullPointerException.
 */
package com.dorreRix.jeong_hongwoo.childo_main.ListData;

public class User {

    private String userName;
    /**
     * A string like the other numbers here, so two user numbers are compared with equals and never
     * ordered numerically by this class.
     */
    private String userNo;
    private String userAddressSi;
    private String userAddressGu;
    private String userProfilePic;
    private String userMail;
    private String userPassword;
    private String userPhoneNumber;
    /**
     * Held beside childAge, but nothing here keeps the two consistent with each other.
     */
    private String childNo;
    /**
     * An Integer rather than int, so a user whose age was never set reads back null; arithmetic on
     * it needs a null check first.
     */
    private Integer childAge;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserAddressSi(String userAddressSi) {
        this.userAddressSi = userAddressSi;
    }

    public String getUserAddressSi() {
        return userAddressSi;
    }

    public void setUserAddressGu(String userAddressGu) {
        this.userAddressGu = userAddressGu;
    }

    public String getUserAddressGu() {
        return userAddressGu;
    }

    public void setUserProfilePic(String userProfilePic) {
        this.userProfilePic = userProfilePic;
    }

    public String getUserProfilePic() {
        return userProfilePic;
    }

    public void setUserMail(String userMail) {
        this.userMail = userMail;
    }

    public String getUserMail() {
        return userMail;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    public String getUserPhoneNumber() {
        return userPhoneNumber;
    }

    public void setChildNo(String childNo) {
        this.childNo = childNo;
    }

    public String getChildNo() {
        return childNo;
    }

    public void setChildAge(Integer childAge) {
        this.childAge = childAge;
    }

    public Integer getChildAge() {
        return childAge;
    }
}
