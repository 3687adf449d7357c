/*
 * Models a reply carrying a list of child profiles for a user, parsed by Gson. The outer class
 * holds the success flag, message, title and the "childs" array, which Gson reads into childList
 * as Child objects. The outer getters and setters give access to these top-level values, while
 * Child offers its own per-field accessors. Declaring the list after the Child class makes no
 * difference to how Gson maps it.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JsonData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChildJson {

    /**
     * Boxed Boolean, null when the key is missing, so unboxing it without a null check throws.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("title")
    @Expose
    public String title;

    /**
     * One child profile; every field is null when its key is absent from that child's JSON object.
     */
    public class Child {

        @SerializedName("childNo")
        @Expose
        public String childNo;
        @SerializedName("userNo")
        @Expose
        public String userNo;
        /**
         * Integer rather than int, so a missing age is null and unboxing it throws. A whole JSON
         * number such as 5 fills it, while a fractional one such as 5.5 makes Gson throw a
         * JsonSyntaxException.
         */
        @SerializedName("childAge")
        @Expose
        public Integer childAge;
        /**
         * Four separate slots rather than a list: an unused slot is null, and a fifth preference
         * would need a new field and key.
         */
        @SerializedName("childLike1")
        @Expose
        public String childLike1;
        @SerializedName("childLike2")
        @Expose
        public String childLike2;
        @SerializedName("childLike3")
        @Expose
        public String childLike3;
        @SerializedName("childLike4")
        @Expose
        public String childLike4;
        @SerializedName("childGender")
        @Expose
        public String childGender;

        /**
         * Birth date kept as raw text with no enforced format, and nothing here keeps it
         * consistent with childAge.
         */
        @SerializedName("childBirth")
        @Expose
        public String childBirth;


        public String getChildNo() {
            return childNo;
        }

        public void setChildNo(String childNo) {
            this.childNo = childNo;
        }

        public String getUserNo() {
            return userNo;
        }

        public void setUserNo(String userNo) {
            this.userNo = userNo;
        }

        public Integer getChildAge() {
            return childAge;
        }

        public void setChildAge(Integer childAge) {
            this.childAge = childAge;
        }

        public String getChildLike1() {
            return childLike1;
        }

        public void setChildLike1(String childLike1) {
            this.childLike1 = childLike1;
        }

        public String getChildLike2() {
            return childLike2;
        }

        public void setChildLike2(String childLike2) {
            this.childLike2 = childLike2;
        }

        public String getChildLike3() {
            return childLike3;
        }

        public void setChildLike3(String childLike3) {
            this.childLike3 = childLike3;
        }

        public String getChildLike4() {
            return childLike4;
        }

        public void setChildLike4(String childLike4) {
            this.childLike4 = childLike4;
        }

        public String getChildGender() {
            return childGender;
        }

        public void setChildGender(String childGender) {
            this.childGender = childGender;
        }

        public String getChildBirth() {
            return childBirth;
        }

        public void setChildBirth(String childBirth) {
            this.childBirth = childBirth;
        }
    }

    /**
     * The JSON key "childs" differs from the field name, so the field can be renamed freely but
     * changing the annotation string breaks the mapping. It starts empty, so a reply without the
     * key still gives an empty list.
     */
    @SerializedName("childs")
    @Expose
    public List<Child> childList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the live list, not a copy, so adding or removing through it changes this object.
     */
    public List<Child> getChildList() {
        return childList;
    }

    /**
     * Stores the reference it is given, so later changes to the caller's list show through
     * getChildList; null is accepted and replaces the list.
     */
    public void setChildList(List<Child> childList) {
        this.childList = childList;
    }


}
