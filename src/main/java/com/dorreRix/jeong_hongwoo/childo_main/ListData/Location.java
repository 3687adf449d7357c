/*
 * Holds one location as two number-and-name pairs, bigNo with bigName and smallNo with smallName,
 * all strings behind plain setters and getters; each field is null until set, and nothing here
 * checks or links the pairs.
 */
package com.dorreRix.jeong_hongwoo.childo_main.ListData;

public class Location {

    private String smallNo;
    private String bigName;
    private String bigNo;
    private String smallName;

    public void setSmallNo(String smallNo) {
        this.smallNo = smallNo;
    }

    public String getSmallNo() {
        return smallNo;
    }

    public void setBigName(String bigName) {
        this.bigName = bigName;
    }

    public String getBigName() {
        return bigName;
    }

    public void setBigNo(String bigNo) {
        this.bigNo = bigNo;
    }

    public String getBigNo() {
        return bigNo;
    }

    public void setSmallName(String smallName) {
        this.smallName = smallName;
    }

    public String getSmallName() {
        return smallName;
    }
}
