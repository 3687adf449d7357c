/*
 * Holds one notification's text, time and image URL plus two reference numbers, a post number and
 * a magazine number, all strings behind plain accessors; none is required, and each stays null
 * until its setter runs.
 */
package com.dorreRix.jeong_hongwoo.childo_main.ListData;

public class Notification {

    private String notificationText;
    /**
     * Kept as a string exactly as given; nothing here parses, orders or formats it.
     */
    private String notificationTime;
    private String notificationImageUrl;
    /**
     * This and notificationMagazineNo can both be set on one object; nothing here decides which
     * applies, so a reader checks each for null.
     */
    private String notificationPostNo;
    private String notificationMagazineNo;

    public void setNotificationText(String notificationText) {
        this.notificationText = notificationText;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public void setNotificationTime(String notificationTime) {
        this.notificationTime = notificationTime;
    }

    public String getNotificationTime() {
        return notificationTime;
    }

    public void setNotificationImageUrl(String notificationImageUrl) {
        this.notificationImageUrl = notificationImageUrl;
    }

    public String getNotificationImageUrl() {
        return notificationImageUrl;
    }

    public void setNotificationPostNo(String notificationPostNo) {
        this.notificationPostNo = notificationPostNo;
    }

    public String getNotificationPostNo() {
        return notificationPostNo;
    }

    public void setNotificationMagazineNo(String notificationMagazineNo) {
        this.notificationMagazineNo = notificationMagazineNo;
    }

    public String getNotificationMagazineNo() {
        return notificationMagazineNo;
    }
}
