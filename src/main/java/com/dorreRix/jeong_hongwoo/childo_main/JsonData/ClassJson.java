/*
 * Holds one JSON response for Gson to read or write. The response has three envelope fields
 * (title, success, message) and a sqlResult array, and each array element becomes one SqlResult
 * carrying text, numeric scores, Integer flags, a rating and up to six picture URLs.
 * @SerializedName ties each Java field to its JSON key, so a Java field can be renamed freely but
 * the quoted key must match the server's key exactly. @Expose only matters when the Gson instance
 * is built with excludeFieldsWithoutExposeAnnotation; every field here carries it, so that setting
 * drops none of them.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JsonData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The top-level fields are public and have no accessors, so callers read title, success, message
 * and sqlResult directly after parsing.
 */
public class ClassJson {

    @Expose
    @SerializedName("title")
    public String title;
    /**
     * Boxed Boolean, so it is null when the response omits "success". Testing it with a plain if
     * unboxes it and throws NullPointerException in that case.
     */
    @Expose
    @SerializedName("success")
    public Boolean success;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * ClassJson has an implicit no-arg constructor, which Gson runs, so this empty list survives
     * when the key is missing and callers can loop over it. An explicit "sqlResult": null in the
     * JSON replaces it with null.
     */
    @Expose
    @SerializedName("sqlResult")
    public List<SqlResult> sqlResult = new ArrayList<SqlResult>();

    /**
     * One element of the sqlResult array. Every field is public and also has a get/set pair; both
     * routes read and write the same field, and no accessor converts or checks values, so setters
     * accept null.
     */
    public class SqlResult {

        @Expose
        @SerializedName("classNo")
        public String classNo;
        @Expose
        @SerializedName("className")
        public String className;
        /**
         * Kept as text. Gson's String handling also accepts a JSON number and stores its text, so
         * 15000 arrives as "15000". Any arithmetic needs Integer.parseInt, which throws
         * NumberFormatException on non-numeric text or null.
         */
        @Expose
        @SerializedName("classPrice")
        public String classPrice;
        /**
         * Ages are strings, so comparing them as text gives the wrong order: "10".compareTo("9")
         * is negative. Parse both values before checking a range.
         */
        @Expose
        @SerializedName("classMinAge")
        public String classMinAge;
        @Expose
        @SerializedName("classMaxAge")
        public String classMaxAge;
        /**
         * Three separate location slots rather than a list. A slot whose key is absent stays null,
         * so each slot has to be checked on its own.
         */
        @Expose
        @SerializedName("classLocation1")
        public String classLocation1;
        @Expose
        @SerializedName("classLocation2")
        public String classLocation2;
        @Expose
        @SerializedName("classLocation3")
        public String classLocation3;
        @Expose
        @SerializedName("classTime")
        public String classTime;
        @Expose
        @SerializedName("classVideoUrl")
        public String classVideoUrl;
        /**
         * Six fixed picture slots. Missing keys leave individual slots null, so code that shows
         * pictures has to skip null slots rather than stop at the first one.
         */
        @Expose
        @SerializedName("classPic1Url")
        public String classPic1Url;
        @Expose
        @SerializedName("classPic2Url")
        public String classPic2Url;
        @Expose
        @SerializedName("classPic3Url")
        public String classPic3Url;
        @Expose
        @SerializedName("classPic4Url")
        public String classPic4Url;
        @Expose
        @SerializedName("classPic5Url")
        public String classPic5Url;
        @Expose
        @SerializedName("classPic6Url")
        public String classPic6Url;
        /**
         * The five scores are boxed Integers that stay null when their key is absent. Assigning
         * one to an int unboxes it and throws NullPointerException.
         */
        @Expose
        @SerializedName("creativeScore")
        public Integer creativeScore;
        @Expose
        @SerializedName("physicalScore")
        public Integer physicalScore;
        @Expose
        @SerializedName("communicationScore")
        public Integer communicationScore;
        @Expose
        @SerializedName("artScore")
        public Integer artScore;
        @Expose
        @SerializedName("logicScore")
        public Integer logicScore;
        @Expose
        @SerializedName("teacherName")
        public String teacherName;
        /**
         * The seven ...Yn flags here are Integers and may be null, while withParentYn further down
         * is a String. The two kinds have to be compared differently.
         */
        @Expose
        @SerializedName("parkingYn")
        public Integer parkingYn;
        @Expose
        @SerializedName("toiletYn")
        public Integer toiletYn;
        @Expose
        @SerializedName("outdoorYn")
        public Integer outdoorYn;
        @Expose
        @SerializedName("indoorYn")
        public Integer indoorYn;
        @Expose
        @SerializedName("cameraYn")
        public Integer cameraYn;
        @Expose
        @SerializedName("itemYn")
        public Integer itemYn;
        @Expose
        @SerializedName("snackYn")
        public Integer snackYn;
        @Expose
        @SerializedName("classContents")
        public String classContents;
        /**
         * Person limits are text like the ages, so a numeric comparison needs parsing first, for
         * the same ordering reason.
         */
        @Expose
        @SerializedName("classMinPerson")
        public String classMinPerson;
        @Expose
        @SerializedName("classMaxPerson")
        public String classMaxPerson;
        @Expose
        @SerializedName("classTimetable")
        public String classTimetable;
        @Expose
        @SerializedName("teacherInfo")
        public String teacherInfo;
        @Expose
        @SerializedName("childoComment")
        public String childoComment;
        /**
         * Unlike the Integer ...Yn fields, this one is a String. Compare it with equals against
         * text, not against an int.
         */
        @Expose
        @SerializedName("withParentYn")
        public String withParentYn;
        @Expose
        @SerializedName("classSummary")
        public String classSummary;
        /**
         * Primitive float, so it can never be null. A missing key or a JSON null leaves it at
         * 0.0f, which cannot be told apart from a real average of 0.
         */
        @Expose
        @SerializedName("ratingAvg")
        public float ratingAvg;
        /**
         * The rating count is text while the average is a float, so both are needed together and
         * only the average can be used in arithmetic directly.
         */
        @Expose
        @SerializedName("ratingUserCount")
        public String ratingUserCount;
        @Expose
        @SerializedName("categoryNames")
        public String categoryNames;

        /**
         * These accessors only wrap the public fields above; reading either the field or the
         * getter gives the same value.
         */
        public String getClassSummary() {
            return classSummary;
        }

        public void setClassSummary(String classSummary) {
            this.classSummary = classSummary;
        }

        public float getRatingAvg() {
            return ratingAvg;
        }

        public void setRatingAvg(float ratingAvg) {
            this.ratingAvg = ratingAvg;
        }

        public String getRatingUserCount() {
            return ratingUserCount;
        }

        public void setRatingUserCount(String ratingUserCount) {
            this.ratingUserCount = ratingUserCount;
        }

        public String getCategoryNames() {
            return categoryNames;
        }

        public void setCategoryNames(String categoryNames) {
            this.categoryNames = categoryNames;
        }

        public String getClassNo() {
            return classNo;
        }

        public void setClassNo(String classNo) {
            this.classNo = classNo;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getClassPrice() {
            return classPrice;
        }

        public void setClassPrice(String classPrice) {
            this.classPrice = classPrice;
        }


        public String getClassMinAge() {
            return classMinAge;
        }

        public void setClassMinAge(String classMinAge) {
            this.classMinAge = classMinAge;
        }

        public String getClassMaxAge() {
            return classMaxAge;
        }

        public void setClassMaxAge(String classMaxAge) {
            this.classMaxAge = classMaxAge;
        }

        public String getClassLocation1() {
            return classLocation1;
        }

        public void setClassLocation1(String classLocation1) {
            this.classLocation1 = classLocation1;
        }

        public String getClassLocation2() {
            return classLocation2;
        }

        public void setClassLocation2(String classLocation2) {
            this.classLocation2 = classLocation2;
        }

        public String getClassLocation3() {
            return classLocation3;
        }

        public void setClassLocation3(String classLocation3) {
            this.classLocation3 = classLocation3;
        }


        public String getClassTime() {
            return classTime;
        }

        public void setClassTime(String classTime) {
            this.classTime = classTime;
        }

        public String getClassVideoUrl() {
            return classVideoUrl;
        }

        public void setClassVideoUrl(String classVideoUrl) {
            this.classVideoUrl = classVideoUrl;
        }

        public String getClassPic1Url() {
            return classPic1Url;
        }

        public void setClassPic1Url(String classPic1Url) {
            this.classPic1Url = classPic1Url;
        }

        public String getClassPic2Url() {
            return classPic2Url;
        }

        public void setClassPic2Url(String classPic2Url) {
            this.classPic2Url = classPic2Url;
        }

        public String getClassPic3Url() {
            return classPic3Url;
        }

        public void setClassPic3Url(String classPic3Url) {
            this.classPic3Url = classPic3Url;
        }

        public String getClassPic4Url() {
            return classPic4Url;
        }

        public void setClassPic4Url(String classPic4Url) {
            this.classPic4Url = classPic4Url;
        }

        public String getClassPic5Url() {
            return classPic5Url;
        }

        public void setClassPic5Url(String classPic5Url) {
            this.classPic5Url = classPic5Url;
        }

        public String getClassPic6Url() {
            return classPic6Url;
        }

        public void setClassPic6Url(String classPic6Url) {
            this.classPic6Url = classPic6Url;
        }

        public Integer getCreativeScore() {
            return creativeScore;
        }

        public void setCreativeScore(Integer creativeScore) {
            this.creativeScore = creativeScore;
        }

        public Integer getPhysicalScore() {
            return physicalScore;
        }

        public void setPhysicalScore(Integer physicalScore) {
            this.physicalScore = physicalScore;
        }

        public Integer getCommunicationScore() {
            return communicationScore;
        }

        public void setCommunicationScore(Integer communicationScore) {
            this.communicationScore = communicationScore;
        }

        public Integer getArtScore() {
            return artScore;
        }

        public void setArtScore(Integer artScore) {
            this.artScore = artScore;
        }

        public Integer getLogicScore() {
            return logicScore;
        }

        public void setLogicScore(Integer logicScore) {
            this.logicScore = logicScore;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public Integer getParkingYn() {
            return parkingYn;
        }

        public void setParkingYn(Integer parkingYn) {
            this.parkingYn = parkingYn;
        }

        public Integer getToiletYn() {
            return toiletYn;
        }

        public void setToiletYn(Integer toiletYn) {
            this.toiletYn = toiletYn;
        }

        public Integer getOutdoorYn() {
            return outdoorYn;
        }

        public void setOutdoorYn(Integer outdoorYn) {
            this.outdoorYn = outdoorYn;
        }

        public Integer getIndoorYn() {
            return indoorYn;
        }

        public void setIndoorYn(Integer indoorYn) {
            this.indoorYn = indoorYn;
        }

        public Integer getCameraYn() {
            return cameraYn;
        }

        public void setCameraYn(Integer cameraYn) {
            this.cameraYn = cameraYn;
        }

        public Integer getItemYn() {
            return itemYn;
        }

        public void setItemYn(Integer itemYn) {
            this.itemYn = itemYn;
        }

        public Integer getSnackYn() {
            return snackYn;
        }

        public void setSnackYn(Integer snackYn) {
            this.snackYn = snackYn;
        }

        public String getClassContents() {
            return classContents;
        }

        public void setClassContents(String classContents) {
            this.classContents = classContents;
        }

        public String getClassMinPerson() {
            return classMinPerson;
        }

        public void setClassMinPerson(String classMinPerson) {
            this.classMinPerson = classMinPerson;
        }

        public String getClassMaxPerson() {
            return classMaxPerson;
        }

        public void setClassMaxPerson(String classMaxPerson) {
            this.classMaxPerson = classMaxPerson;
        }

        public String getClassTimetable() {
            return classTimetable;
        }

        public void setClassTimetable(String classTimetable) {
            this.classTimetable = classTimetable;
        }

        public String getTeacherInfo() {
            return teacherInfo;
        }

        public void setTeacherInfo(String teacherInfo) {
            this.teacherInfo = teacherInfo;
        }

        public String getChildoComment() {
            return childoComment;
        }

        public void setChildoComment(String childoComment) {
            this.childoComment = childoComment;
        }

        public String getWithParentYn() {
            return withParentYn;
        }

        public void setWithParentYn(String withParentYn) {
            this.withParentYn = withParentYn;
        }
    }
}
