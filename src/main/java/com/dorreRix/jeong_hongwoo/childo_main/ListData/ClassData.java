/*
 * A mutable holder for one class listing. It covers identity, name and price text, age and
 * head-count limits, three location lines with a caution note, times and a timetable, a video
 * link, six picture links, five numeric scores, teacher details, seven facility flags, descriptive
 * text, a wish flag, coordinates and a rating summary. Callers fill it through setters and read it
 * through getters, and no setter validates, clamps or converts. The field type decides what an
 * unset value looks like: String and Integer fields start null, while the primitive wishYn and
 * ratingAvg start at 0 and 0.0 and can never be null.
 */
package com.dorreRix.jeong_hongwoo.childo_main.ListData;

public class ClassData {

    private String classNo;
    private String className;
    /**
     * Price and price detail are text, so arithmetic or formatting needs a parse that copes with
     * null or non-numeric content.
     */
    private String classPrice;
    private String classPriceDetail;
    /**
     * Minimum and maximum age are separate strings, with no check that the minimum is at most the
     * maximum. Comparing them as strings is lexical, so "10" sorts before "3"; a numeric range
     * test should parse both first.
     */
    private String classMinAge;
    private String classMaxAge;
    /**
     * Three fixed location lines; each holds only what its own setter stored, and none is derived
     * from the others or from the coordinates.
     */
    private String classLocation1;
    private String classLocation2;
    private String classLocation3;
    private String classLocationCaution;
    private String classTime;
    private String classVideoUrl;
    /**
     * Six fixed picture slots rather than a list; a caller showing them in order has to check each
     * one for null or empty itself.
     */
    private String classPic1Url;
    private String classPic2Url;
    private String classPic3Url;
    private String classPic4Url;
    private String classPic5Url;
    private String classPic6Url;
    /**
     * The five scores are boxed Integers, so an unset score is null. Unboxing one, for example in
     * creativeScore + physicalScore, throws NullPointerException, so test for null or supply a
     * default first.
     */
    private Integer creativeScore;
    private Integer physicalScore;
    private Integer communicationScore;
    private Integer artScore;
    private Integer logicScore;
    private String teacherName;
    private String teacherInfo;
    private String teacherImg;
    private String teacherPhoneNumber;
    private String teacherKakao;
    /**
     * The seven facility flags are boxed Integers, not booleans. A check such as getParkingYn() ==
     * 1 unboxes and throws NullPointerException when the setter was never called, so use
     * Integer.valueOf(1).equals(...) or test for null first.
     */
    private Integer parkingYn;
    private Integer toiletYn;
    private Integer outdoorYn;
    private Integer indoorYn;
    private Integer cameraYn;
    private Integer itemYn;
    private Integer snackYn;
    private String classContents;
    /**
     * Minimum and maximum person counts are text, with no check that the minimum is within the
     * maximum.
     */
    private String classMinPerson;
    private String classMaxPerson;
    /**
     * The timetable is one string kept as given; any split into sessions happens where it is read.
     */
    private String classTimetable;
    private String childoComment;
    private String withParentYn;
    /**
     * All category names are held in one string, and splitting it is left to the caller.
     */
    private String categoryNames;
    /**
     * A primitive int, so unlike the Integer flags it cannot be null; an object whose setter was
     * never called reports 0, which looks the same as an explicit 0.
     */
    private int wishYn;
    /**
     * Coordinates are strings, so a map or distance calculation must parse them, for example with
     * Double.parseDouble, which throws on null or non-numeric text.
     */
    private String latitude;
    private String longitude;
    private String classSummary;
    /**
     * A primitive float, so an object whose setter was never called reports 0.0, the same as a
     * real average of zero.
     */
    private float ratingAvg;
    /**
     * The rating count is text and separate from ratingAvg; neither setter updates the other.
     */
    private String ratingUserCount;

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public String getClassNo() {
        return classNo;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public void setClassPrice(String classPrice) {
        this.classPrice = classPrice;
    }

    public String getClassPrice() {
        return classPrice;
    }

    public void setClassPriceDetail(String classPriceDetail) {
        this.classPriceDetail = classPriceDetail;
    }

    public String getClassPriceDetail() {
        return classPriceDetail;
    }

    public void setClassMinAge(String classMinAge) {
        this.classMinAge = classMinAge;
    }

    public String getClassMinAge() {
        return classMinAge;
    }

    public void setClassMaxAge(String classMaxAge) {
        this.classMaxAge = classMaxAge;
    }

    public String getClassMaxAge() {
        return classMaxAge;
    }

    public void setClassLocation1(String classLocation1) {
        this.classLocation1 = classLocation1;
    }

    public String getClassLocation1() {
        return classLocation1;
    }

    public void setClassLocation2(String classLocation2) {
        this.classLocation2 = classLocation2;
    }

    public String getClassLocation2() {
        return classLocation2;
    }

    public void setClassLocation3(String classLocation3) {
        this.classLocation3 = classLocation3;
    }

    public String getClassLocation3() {
        return classLocation3;
    }

    public void setClassLocationCaution(String classLocationCaution) {
        this.classLocationCaution = classLocationCaution;
    }

    public String getClassLocationCaution() {
        return classLocationCaution;
    }

    public void setClassTime(String classTime) {
        this.classTime = classTime;
    }

    public String getClassTime() {
        return classTime;
    }

    public void setClassVideoUrl(String classVideoUrl) {
        this.classVideoUrl = classVideoUrl;
    }

    public String getClassVideoUrl() {
        return classVideoUrl;
    }

    public void setClassPic1Url(String classPic1Url) {
        this.classPic1Url = classPic1Url;
    }

    public String getClassPic1Url() {
        return classPic1Url;
    }

    public void setClassPic2Url(String classPic2Url) {
        this.classPic2Url = classPic2Url;
    }

    public String getClassPic2Url() {
        return classPic2Url;
    }

    public void setClassPic3Url(String classPic3Url) {
        this.classPic3Url = classPic3Url;
    }

    public String getClassPic3Url() {
        return classPic3Url;
    }

    public void setClassPic4Url(String classPic4Url) {
        this.classPic4Url = classPic4Url;
    }

    public String getClassPic4Url() {
        return classPic4Url;
    }

    public void setClassPic5Url(String classPic5Url) {
        this.classPic5Url = classPic5Url;
    }

    public String getClassPic5Url() {
        return classPic5Url;
    }

    public void setClassPic6Url(String classPic6Url) {
        this.classPic6Url = classPic6Url;
    }

    public String getClassPic6Url() {
        return classPic6Url;
    }

    public void setCreativeScore(Integer creativeScore) {
        this.creativeScore = creativeScore;
    }

    public Integer getCreativeScore() {
        return creativeScore;
    }

    public void setPhysicalScore(Integer physicalScore) {
        this.physicalScore = physicalScore;
    }

    public Integer getPhysicalScore() {
        return physicalScore;
    }

    public void setCommunicationScore(Integer communicationScore) {
        this.communicationScore = communicationScore;
    }

    public Integer getCommunicationScore() {
        return communicationScore;
    }

    public void setArtScore(Integer artScore) {
        this.artScore = artScore;
    }

    public Integer getArtScore() {
        return artScore;
    }

    public void setLogicScore(Integer logicScore) {
        this.logicScore = logicScore;
    }

    public Integer getLogicScore() {
        return logicScore;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherInfo(String teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public String getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public void setTeacherPhoneNumber(String teacherPhoneNumber) {
        this.teacherPhoneNumber = teacherPhoneNumber;
    }

    public String getTeacherPhoneNumber() {
        return teacherPhoneNumber;
    }

    public void setTeacherKakao(String teacherKakao) {
        this.teacherKakao = teacherKakao;
    }

    public String getTeacherKakao() {
        return teacherKakao;
    }

    public void setParkingYn(Integer parkingYn) {
        this.parkingYn = parkingYn;
    }

    public Integer getParkingYn() {
        return parkingYn;
    }

    public void setToiletYn(Integer toiletYn) {
        this.toiletYn = toiletYn;
    }

    public Integer getToiletYn() {
        return toiletYn;
    }

    public void setOutdoorYn(Integer outdoorYn) {
        this.outdoorYn = outdoorYn;
    }

    public Integer getOutdoorYn() {
        return outdoorYn;
    }

    public void setIndoorYn(Integer indoorYn) {
        this.indoorYn = indoorYn;
    }

    public Integer getIndoorYn() {
        return indoorYn;
    }

    public void setCameraYn(Integer cameraYn) {
        this.cameraYn = cameraYn;
    }

    public Integer getCameraYn() {
        return cameraYn;
    }

    public void setItemYn(Integer itemYn) {
        this.itemYn = itemYn;
    }

    public Integer getItemYn() {
        return itemYn;
    }

    public void setSnackYn(Integer snackYn) {
        this.snackYn = snackYn;
    }

    public Integer getSnackYn() {
        return snackYn;
    }

    public void setClassContents(String classContents) {
        this.classContents = classContents;
    }

    public String getClassContents() {
        return classContents;
    }

    public void setClassMinPerson(String classMinPerson) {
        this.classMinPerson = classMinPerson;
    }

    public String getClassMinPerson() {
        return classMinPerson;
    }

    public void setClassMaxPerson(String classMaxPerson) {
        this.classMaxPerson = classMaxPerson;
    }

    public String getClassMaxPerson() {
        return classMaxPerson;
    }

    public void setClassTimetable(String classTimetable) {
        this.classTimetable = classTimetable;
    }

    public String getClassTimetable() {
        return classTimetable;
    }

    public void setChildoComment(String childoComment) {
        this.childoComment = childoComment;
    }

    public String getChildoComment() {
        return childoComment;
    }

    public void setWithParentYn(String withParentYn) {
        this.withParentYn = withParentYn;
    }

    public String getWithParentYn() {
        return withParentYn;
    }

    public void setCategoryNames(String categoryNames) {
        this.categoryNames = categoryNames;
    }

    public String getCategoryNames() {
        return categoryNames;
    }

    /**
     * Takes a primitive, so passing a null Integer here unboxes and throws NullPointerException.
     */
    public void setWishYn(int wishYn) {
        this.wishYn = wishYn;
    }

    public int getWishYn() {
        return wishYn;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setClassSummary(String classSummary) {
        this.classSummary = classSummary;
    }

    public String getClassSummary() {
        return classSummary;
    }

    /**
     * Passing a null Float here unboxes and throws NullPointerException, so the field itself can
     * never hold null.
     */
    public void setRatingAvg(float ratingAvg) {
        this.ratingAvg = ratingAvg;
    }

    public float getRatingAvg() {
        return ratingAvg;
    }

    public void setRatingUserCount(String ratingUserCount) {
        this.ratingUserCount = ratingUserCount;
    }

    public String getRatingUserCount() {
        return ratingUserCount;
    }
}
