/*
 * A mutable holder for one activity list entry: callers fill its four string fields through
 * setters and read them back through getters, with no validation and no derived values, and any
 * field that is never set stays null.
 */
package com.dorreRix.jeong_hongwoo.childo_main.ListData;

public class ActivityData {

    /**
     * An identifier kept as text; compare it with equals, since two equal strings need not be the
     * same object.
     */
    private String activityNo;
    private String activityImageUrl;
    private String activityTitle;
    private String activitySubTitle;

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }

    public String getActivityNo() {
        return activityNo;
    }

    public void setActivityImageUrl(String activityImageUrl) {
        this.activityImageUrl = activityImageUrl;
    }

    public String getActivityImageUrl() {
        return activityImageUrl;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivitySubTitle(String activitySubTitle) {
        this.activitySubTitle = activitySubTitle;
    }

    public String getActivitySubTitle() {
        return activitySubTitle;
    }
}
