/*
 * Holds one review row as seventeen strings: the rating's own numbers, score, text and date, up to
 * three image URLs, a delete flag, and the writer's name, picture, two address parts and child
 * fields. Every field is a plain setter and getter pair with no parsing or checks, so numeric
 * values stay strings and each field is null until set.
 */
package com.dorreRix.jeong_hongwoo.childo_main.ListData;

public class Review {

    /**
     * ratingNo, classNo, userNo and applyNo are strings, so two of them are compared with equals
     * and never in numeric order; as strings "10" sorts before "9".
     */
    private String ratingNo;
    private String classNo;
    private String userNo;
    private String applyNo;
    /**
     * The score is not parsed here; a caller needing a number has to convert it and handle a null
     * or non-numeric value itself.
     */
    private String ratingScore;
    private String ratingContents;
    private String ratingDate;
    /**
     * Three fixed slots rather than a list: a slot that was never set stays null, so readers check
     * each of the three separately.
     */
    private String imageUrl1;
    private String imageUrl2;
    private String imageUrl3;
    /**
     * A string flag, not a boolean; nothing here says which values mean deleted, so that test
     * lives with the reader.
     */
    private String isDelete;
    private String userName;
    private String userProfilePic;
    private String userAddressSi;
    private String userAddressGu;
    /**
     * A string here, while User keeps childAge as an Integer, so moving the value between the two
     * classes needs a conversion.
     */
    private String childAge;
    private String childGender;

    public void setRatingNo(String ratingNo) {
        this.ratingNo = ratingNo;
    }

    public String getRatingNo() {
        return ratingNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public String getClassNo() {
        return classNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setRatingScore(String ratingScore) {
        this.ratingScore = ratingScore;
    }

    public String getRatingScore() {
        return ratingScore;
    }

    public void setRatingContents(String ratingContents) {
        this.ratingContents = ratingContents;
    }

    public String getRatingContents() {
        return ratingContents;
    }

    public void setRatingDate(String ratingDate) {
        this.ratingDate = ratingDate;
    }

    public String getRatingDate() {
        return ratingDate;
    }

    public void setImageUrl1(String imageUrl1) {
        this.imageUrl1 = imageUrl1;
    }

    public String getImageUrl1() {
        return imageUrl1;
    }

    public void setImageUrl2(String imageUrl2) {
        this.imageUrl2 = imageUrl2;
    }

    public String getImageUrl2() {
        return imageUrl2;
    }

    public void setImageUrl3(String imageUrl3) {
        this.imageUrl3 = imageUrl3;
    }

    public String getImageUrl3() {
        return imageUrl3;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserProfilePic(String userProfilePic) {
        this.userProfilePic = userProfilePic;
    }

    public String getUserProfilePic() {
        return userProfilePic;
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
}
