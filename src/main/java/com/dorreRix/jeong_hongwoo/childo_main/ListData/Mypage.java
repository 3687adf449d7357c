/*
 * Holds four strings for one apply-list entry, mypage_applylist_image, _classname, _date and
 * _state, each behind a matching setter and getter with no checks.
 */
package com.dorreRix.jeong_hongwoo.childo_main.ListData;

public class Mypage {

    private String mypage_applylist_image;
    private String mypage_applylist_classname;
    /**
     * Kept as a string, so its format is whatever the setter was given; nothing here parses,
     * orders or compares dates.
     */
    private String mypage_applylist_date;
    /**
     * Also a raw string with no set of allowed values enforced, so any test of the state has to be
     * made by the code that reads it.
     */
    private String mypage_applylist_state;

    public void setMypage_applylist_image(String mypage_applylist_image) {
        this.mypage_applylist_image = mypage_applylist_image;
    }

    public String getMypage_applylist_image() {
        return mypage_applylist_image;
    }

    public void setMypage_applylist_classname(String mypage_applylist_classname) {
        this.mypage_applylist_classname = mypage_applylist_classname;
    }

    public String getMypage_applylist_classname() {
        return mypage_applylist_classname;
    }

    public void setMypage_applylist_date(String mypage_applylist_date) {
        this.mypage_applylist_date = mypage_applylist_date;
    }

    public String getMypage_applylist_date() {
        return mypage_applylist_date;
    }

    public void setMypage_applylist_state(String mypage_applylist_state) {
        this.mypage_applylist_state = mypage_applylist_state;
    }

    public String getMypage_applylist_state() {
        return mypage_applylist_state;
    }
}
