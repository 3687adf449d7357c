/*
 * Carries the three string values of a login answer, code, message and userNo, through plain
 * setters and getters with no checks; each stays null until its setter runs.
 */
package com.dorreRix.jeong_hongwoo.childo_main.ListData;

public class Login {

    private String code;
    private String message;
    private String userNo;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserNo() {
        return userNo;
    }
}
