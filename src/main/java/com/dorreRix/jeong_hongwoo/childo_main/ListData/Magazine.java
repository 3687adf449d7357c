/*
 * Holds one magazine entry's title, subtitle, image URL and number as strings, each behind a plain
 * setter and getter with no validation.
 */
package com.dorreRix.jeong_hongwoo.childo_main.ListData;

public class Magazine {

    private String magazineTitle;
    private String magazineSubTitle;
    /**
     * Stored exactly as given; nothing here checks that it parses as a URL, so code that loads the
     * image has to cope with null or malformed values.
     */
    private String magazineImageUrl;
    private String magazineNo;

    public void setMagazineTitle(String magazineTitle) {
        this.magazineTitle = magazineTitle;
    }

    public String getMagazineTitle() {
        return magazineTitle;
    }

    public void setMagazineSubTitle(String magazineSubTitle) {
        this.magazineSubTitle = magazineSubTitle;
    }

    public String getMagazineSubTitle() {
        return magazineSubTitle;
    }

    public void setMagazineImageUrl(String magazineImageUrl) {
        this.magazineImageUrl = magazineImageUrl;
    }

    public String getMagazineImageUrl() {
        return magazineImageUrl;
    }

    public void setMagazineNo(String magazineNo) {
        this.magazineNo = magazineNo;
    }

    public String getMagazineNo() {
        return magazineNo;
    }
}
