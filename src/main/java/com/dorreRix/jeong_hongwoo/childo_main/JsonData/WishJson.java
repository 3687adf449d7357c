/*
 * Holds a response that Gson reads from JSON, with title, message and success at the top level and
 * the JSON array "classList" collected into the field sqlResult. Each array element becomes one
 * classList entry: a flat record of a class's number, name, places, price, teacher, up to six
 * picture URLs, a video URL, five scores, flags and rating data. Most values arrive as strings.
 * The scores and seven of the Yn flags are boxed Integer and may be null, and ratingAvg alone is a
 * primitive float.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JsonData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WishJson {

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * A boxed Boolean that is null when never set, so unboxing it in a condition then throws
     * NullPointerException.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;

    /**
     * The Java name sqlResult differs from the JSON key "classList", so code must read sqlResult.
     * Renaming this field leaves the JSON format unchanged, while changing the annotation value
     * changes which key fills it. It starts as an empty ArrayList, so a loop needs no null check
     * while that default stands.
     */
    @SerializedName("classList")
    @Expose
    public List<classList> sqlResult = new ArrayList<classList>();


    /**
     * An inner class, not a static one, whose name matches the JSON key, so outside code creates
     * an instance as wishJson.new classList(). Its fields are public and are also reachable
     * through getters and setters that add no checks.
     */
    public class classList{

        @SerializedName("classNo")
        @Expose
        public String classNo;

        /**
         * The three locations are separate strings; nothing in this class joins or orders them.
         */
        @SerializedName("classLocation1")
        @Expose
        public String classLocation1;

        @SerializedName("classLocation2")
        @Expose
        public String classLocation2;

        @SerializedName("classLocation3")
        @Expose
        public String classLocation3;

        /**
         * A single string; this class never splits it into separate category names.
         */
        @SerializedName("categoryNames")
        @Expose
        public String categoryNames;

        @SerializedName("className")
        @Expose
        public String className;

        /**
         * The price is text, so arithmetic needs parsing: Integer.parseInt("15000") gives 15000,
         * while a value with separators such as "15,000" throws NumberFormatException.
         */
        @SerializedName("classPrice")
        @Expose
        public String classPrice;

        /**
         * The six picture URLs are separate fields scattered among the others, so code that
         * collects them must read all six and skip the null ones.
         */
        @SerializedName("classPic1Url")
        @Expose
        public String classPic1Url;

        @SerializedName("teacherName")
        @Expose
        public String teacherName;

        @SerializedName("classSummary")
        @Expose
        public String classSummary;

        @SerializedName("teacherInfo")
        @Expose
        public String teacherInfo;

        @SerializedName("classContents")
        @Expose
        public String classContents;

        @SerializedName("classPic2Url")
        @Expose
        public String classPic2Url;

        @SerializedName("classPic3Url")
        @Expose
        public String classPic3Url;

        /**
         * withParentYn is a String, unlike the Integer Yn fields below, so it cannot be tested the
         * same way as parkingYn.
         */
        @SerializedName("withParentYn")
        @Expose
        public String withParentYn;

        /**
         * The age bounds are strings, so a text comparison misorders them ("10" sorts before "9");
         * parse them before checking an age against the range.
         */
        @SerializedName("classMinAge")
        @Expose
        public String classMinAge;

        @SerializedName("classMaxAge")
        @Expose
        public String classMaxAge;

        @SerializedName("classPic4Url")
        @Expose
        public String classPic4Url;

        @SerializedName("classTime")
        @Expose
        public String classTime;

        @SerializedName("classTimetable")
        @Expose
        public String classTimetable;

        @SerializedName("classPic5Url")
        @Expose
        public String classPic5Url;

        /**
         * creativeScore and the four other scores are boxed Integer and null when their key is
         * absent, so summing them as ints unboxes each one and throws NullPointerException if any
         * is missing.
         */
        @SerializedName("creativeScore")
        @Expose
        public Integer creativeScore;

        @SerializedName("classVideoUrl")
        @Expose
        public String classVideoUrl;

        @SerializedName("classPic6Url")
        @Expose
        public String classPic6Url;

        @SerializedName("physicalScore")
        @Expose
        public Integer physicalScore;

        @SerializedName("communicationScore")
        @Expose
        public Integer communicationScore;

        @SerializedName("artScore")
        @Expose
        public Integer artScore;

        @SerializedName("logicScore")
        @Expose
        public Integer logicScore;

        /**
         * Held as strings like the age bounds, so a capacity check must parse them first, e.g.
         * Integer.parseInt("4") gives 4.
         */
        @SerializedName("classMinPerson")
        @Expose
        public String classMinPerson;

        @SerializedName("classMaxPerson")
        @Expose
        public String classMaxPerson;

        /**
         * The seven Integer fields from parkingYn to snackYn may be null, and an expression such
         * as parkingYn == 1 unboxes and throws NullPointerException when one is.
         */
        @SerializedName("parkingYn")
        @Expose
        public Integer parkingYn;

        @SerializedName("toiletYn")
        @Expose
        public Integer toiletYn;

        @SerializedName("outdoorYn")
        @Expose
        public Integer outdoorYn;

        @SerializedName("indoorYn")
        @Expose
        public Integer indoorYn;

        @SerializedName("cameraYn")
        @Expose
        public Integer cameraYn;

        @SerializedName("itemYn")
        @Expose
        public Integer itemYn;

        @SerializedName("snackYn")
        @Expose
        public Integer snackYn;

        @SerializedName("childoComment")
        @Expose
        public String childoComment;

        /**
         * A primitive float, so a missing rating reads as 0.0 and cannot be told apart from a real
         * zero; ratingUserCount beside it is a String.
         */
        @SerializedName("ratingAvg")
        @Expose
        public float ratingAvg;

        @SerializedName("ratingUserCount")
        @Expose
        public String ratingUserCount;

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

        /**
         * Returns the text as received, so weighting ratingAvg by it needs parsing first: an
         * average of 4.5 with "2" gives 4.5 * 2 = 9.0 as a total.
         */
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

        /**
         * Returns the boxed value, null included, so assigning it to an int local unboxes it and
         * can throw NullPointerException.
         */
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

        /**
         * Returns the boxed flag as it is, without turning null into 0.
         */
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

        /**
         * Returns the raw string; this class does not convert it into a flag.
         */
        public String getWithParentYn() {
            return withParentYn;
        }

        /**
         * Stores the value as given, null included, without checking it.
         */
        public void setWithParentYn(String withParentYn) {
            this.withParentYn = withParentYn;
        }
    }
}
