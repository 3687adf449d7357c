/*
 * Models the server reply for a class's details, parsed by Gson into an outer object plus a list
 * of SqlResult rows read from the "classDetailResult" array. Each row holds the class's
 * description, place, coordinates, pictures, teacher contact, five scores and a set of yes/no
 * style flags. The flag fields use three different Java types, String, Integer and primitive int,
 * so each one needs its own kind of test. Apart from the JSON key mapping, nothing here validates,
 * parses or links the values; the accessors only read and write single fields.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JsonData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ClassDetailJson {

    /**
     * Boxed Boolean, null when the key is missing, so unboxing it without a check throws.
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
     * One class detail row; every reference field stays null when its key is missing, while the
     * primitive wishYn falls back to 0.
     */
    public class SqlResult {

        /**
         * Free text shown as sent; it may be null when the class has no caution.
         */
        @SerializedName("classLocationCaution")
        @Expose
        public String classLocationCaution;


        /**
         * Separate from classPrice and also plain text; nothing keeps the two consistent with each
         * other.
         */
        @SerializedName("classPriceDetail")
        @Expose
        public String classPriceDetail;

        /**
         * Coordinates come as text and must be parsed, for example Double.parseDouble("12.5")
         * gives 12.5, before any map use; parsing null throws NullPointerException and parsing an
         * empty string throws NumberFormatException.
         */
        @SerializedName("latitude")
        @Expose
        public String latitude;

        @SerializedName("longitude")
        @Expose
        public String longitude;

        /**
         * The only primitive flag: a missing key or a JSON null leaves it at 0, so 0 cannot tell
         * "not wished" from "not sent".
         */
        @SerializedName("wishYn")
        @Expose
        public int wishYn;

        @SerializedName("teacherImg")
        @Expose
        public String teacherImg;
        /**
         * Contact values are kept as raw text and may be null when the teacher gave none, so
         * callers check them before dialling or linking.
         */
        @SerializedName("teacherPhoneNumber")
        @Expose
        public String teacherPhoneNumber;
        @SerializedName("teacherKakao")
        @Expose
        public String teacherKakao;
        /**
         * All category names arrive in one string; no separator is defined here, so any splitting
         * depends on the server's format.
         */
        @SerializedName("categoryNames")
        @Expose
        public String categoryNames;
        @SerializedName("classNo")
        @Expose
        public String classNo;
        @SerializedName("className")
        @Expose
        public String className;
        /**
         * Price is text, so it must be parsed before arithmetic and fails to parse if the server
         * sends separators or a currency sign.
         */
        @SerializedName("classPrice")
        @Expose
        public String classPrice;
        /**
         * Ages are strings while ChildJson's childAge is an Integer, so matching a child needs
         * Integer.parseInt here; comparing the raw strings is lexical and ranks "10" below "7".
         */
        @SerializedName("classMinAge")
        @Expose
        public String classMinAge;
        @SerializedName("classMaxAge")
        @Expose
        public String classMaxAge;
        /**
         * The three location parts are kept apart and any of them may be null, so joining them for
         * display needs null checks.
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
        @SerializedName("classTime")
        @Expose
        public String classTime;
        @SerializedName("classVideoUrl")
        @Expose
        public String classVideoUrl;
        /**
         * Six fixed picture slots; missing pictures are null, and a seventh would need a new field
         * and key.
         */
        @SerializedName("classPic1Url")
        @Expose
        public String classPic1Url;
        @SerializedName("classPic2Url")
        @Expose
        public String classPic2Url;
        @SerializedName("classPic3Url")
        @Expose
        public String classPic3Url;
        @SerializedName("classPic4Url")
        @Expose
        public String classPic4Url;
        @SerializedName("classPic5Url")
        @Expose
        public String classPic5Url;
        @SerializedName("classPic6Url")
        @Expose
        public String classPic6Url;
        /**
         * The five scores are boxed Integers and null when absent, so summing them, for example 3
         * + 4 + null, throws a NullPointerException on unboxing unless each is checked.
         */
        @SerializedName("creativeScore")
        @Expose
        public Integer creativeScore;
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
        @SerializedName("teacherName")
        @Expose
        public String teacherName;
        /**
         * Boxed Integer flag, unlike the int wishYn and the String withParentYn; a test such as
         * parkingYn == 1 unboxes it and throws when the key was missing.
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
        @SerializedName("classContents")
        @Expose
        public String classContents;
        /**
         * Head counts arrive as text, so comparing them with a booking size needs parsing first.
         */
        @SerializedName("classMinPerson")
        @Expose
        public String classMinPerson;
        @SerializedName("classMaxPerson")
        @Expose
        public String classMaxPerson;
        /**
         * Separate from classTime; both are free text and nothing relates one to the other.
         */
        @SerializedName("classTimetable")
        @Expose
        public String classTimetable;
        @SerializedName("teacherInfo")
        @Expose
        public String teacherInfo;
        @SerializedName("childoComment")
        @Expose
        public String childoComment;

        /**
         * Unlike the other flags this one is a String, so it must be compared with equals rather
         * than ==, and it may be null.
         */
        @SerializedName("withParentYn")
        @Expose
        public String withParentYn;

        public String getClassLocationCaution() {
            return classLocationCaution;
        }

        public void setClassLocationCaution(String classLocationCaution) {
            this.classLocationCaution = classLocationCaution;
        }

        public String getClassPriceDetail() {
            return classPriceDetail;
        }

        public void setClassPriceDetail(String classPriceDetail) {
            this.classPriceDetail = classPriceDetail;
        }

        public String getLatitude() { return latitude; }

        public void setLatitude(String latitude) { this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        /**
         * Returns 0 both for a sent 0 and for a missing value, since the field is primitive.
         */
        public int getWishYn() {
            return wishYn;
        }

        /**
         * Any int is accepted; no range is enforced here.
         */
        public void setWishYn(int wishYn) {
            this.wishYn = wishYn;
        }

        public String getTeacherImg() {
            return teacherImg;
        }

        public void setTeacherImg(String teacherImg) {
            this.teacherImg = teacherImg;
        }

        public String getTeacherPhoneNumber() {
            return teacherPhoneNumber;
        }

        public void setTeacherPhoneNumber(String teacherPhoneNumber) {
            this.teacherPhoneNumber = teacherPhoneNumber;
        }

        public String getTeacherKakao() {
            return teacherKakao;
        }

        public void setTeacherKakao(String teacherKakao) {
            this.teacherKakao = teacherKakao;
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

        /**
         * May return null; use Integer.valueOf(1).equals(getParkingYn()) style tests to avoid
         * unboxing.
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

        public String getWithParentYn() {
            return withParentYn;
        }

        public void setWithParentYn(String withParentYn) {
            this.withParentYn = withParentYn;
        }


    }

    /**
     * Maps the "classDetailResult" array into this list; it starts empty, so a reply without the
     * key gives size 0, and reading get(0) without a size check then throws
     * IndexOutOfBoundsException.
     */
    @SerializedName("classDetailResult")
    @Expose
    public List<SqlResult> sqlResult = new ArrayList<>();

}
