/*
 * A mutable holder for per-platform app info: paired Android and iOS fields for version, status,
 * message and store link. Each field is set and read on its own, with no check that both halves of
 * a pair are filled together. Every field is a plain string that stays null until its setter runs,
 * so comparing versions or acting on a status is up to the caller, which must parse or compare
 * these strings itself.
 */
package com.dorreRix.jeong_hongwoo.childo_main.ListData;

public class AppinfoData {

    private String appInfoNo;
    /**
     * Versions are strings, so comparing them with compareTo is lexical and "1.10" sorts before
     * "1.9"; split on the dots and compare the numbers if order matters.
     */
    private String androidAppVer;
    private String iosAppVer;
    private String androidAppStatus;
    private String iosAppStatus;
    private String androidAppMessage;
    private String iosAppMessage;
    private String androidStoreUrl;
    private String iosStoreUrl;

    public void setAppInfoNo(String appInfoNo) {
        this.appInfoNo = appInfoNo;
    }

    public String getAppInfoNo() {
        return appInfoNo;
    }

    public void setAndroidAppVer(String androidAppVer) {
        this.androidAppVer = androidAppVer;
    }

    public String getAndroidAppVer() {
        return androidAppVer;
    }

    public void setIosAppVer(String iosAppVer) {
        this.iosAppVer = iosAppVer;
    }

    public String getIosAppVer() {
        return iosAppVer;
    }

    public void setAndroidAppStatus(String androidAppStatus) {
        this.androidAppStatus = androidAppStatus;
    }

    public String getAndroidAppStatus() {
        return androidAppStatus;
    }

    public void setIosAppStatus(String iosAppStatus) {
        this.iosAppStatus = iosAppStatus;
    }

    public String getIosAppStatus() {
        return iosAppStatus;
    }

    public void setAndroidAppMessage(String androidAppMessage) {
        this.androidAppMessage = androidAppMessage;
    }

    public String getAndroidAppMessage() {
        return androidAppMessage;
    }

    public void setIosAppMessage(String iosAppMessage) {
        this.iosAppMessage = iosAppMessage;
    }

    public String getIosAppMessage() {
        return iosAppMessage;
    }

    public void setAndroidStoreUrl(String androidStoreUrl) {
        this.androidStoreUrl = androidStoreUrl;
    }

    public String getAndroidStoreUrl() {
        return androidStoreUrl;
    }

    public void setIosStoreUrl(String iosStoreUrl) {
        this.iosStoreUrl = iosStoreUrl;
    }

    public String getIosStoreUrl() {
        return iosStoreUrl;
    }
}
