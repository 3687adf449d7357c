package com.dorreRix.jeong_hongwoo.childo_main.ListData;

public class Notification {

    private String notificationText;
    private String notificationTime;
    private String notificationImageUrl;
    private String notificaitonPostNo;
    private String notificaitonMagazineNo;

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

    public void setNotificaitonPostNo(String notificaitonPostNo) {
        this.notificaitonPostNo = notificaitonPostNo;
    }

    public String getNotificaitonPostNo() {
        return notificaitonPostNo;
    }

    public void setNotificaitonMagazineNo(String notificaitonMagazineNo) {
        this.notificaitonMagazineNo = notificaitonMagazineNo;
    }

    public String getNotificaitonMagazineNo() {
        return notificaitonMagazineNo;
    }
}
