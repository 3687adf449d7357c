/*
 * A mutable holder for one child record, linked to a user by userNo, with age, gender and birth
 * date all kept as strings; fields stay null until set, and no setter checks them.
 */
package com.dorreRix.jeong_hongwoo.childo_main.ListData;

public class Child {

    private String userNo;
    private String childNo;
    /**
     * childAge and childBirth are set separately, so nothing here keeps the age in step with the
     * birth date.
     */
    private String childAge;
    private String childGender;
    private String childBirth;

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setChildNo(String childNo) {
        this.childNo = childNo;
    }

    public String getChildNo() {
        return childNo;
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

    public void setChildBirth(String childBirth) {
        this.childBirth = childBirth;
    }

    public String getChildBirth() {
        return childBirth;
    }
}
