/*
 * Pairs a tag's name with its number, both strings set and read through plain accessors that never
 * check or convert them.
 */
package com.dorreRix.jeong_hongwoo.childo_main.ListData;

public class Tag {

    private String tagName;
    private String tagNo;

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagNo(String tagNo) {
        this.tagNo = tagNo;
    }

    public String getTagNo() {
        return tagNo;
    }
}
