/*
 * A mutable holder for one card's display text, price, main image, two extra images and button
 * label; each is a string that is set and read on its own, with no validation.
 */
package com.dorreRix.jeong_hongwoo.childo_main.ListData;

public class CardItem {

    private String itemImageUrl;
    private String buttonText;
    private String itemTitle;
    private String itemSubTitle;
    /**
     * The price is kept as text, so any formatting or arithmetic needs a parse that tolerates null
     * when the setter was never called.
     */
    private String price;
    /**
     * The two sub-image fields keep their underscore-numbered names, so their accessors are
     * setSubImageUrl_1 and getSubImageUrl_1, and likewise for _2.
     */
    private String subImageUrl_1;
    private String subImageUrl_2;
    private String mainTitle;

    public void setItemImageUrl(String itemImageUrl) {
        this.itemImageUrl = itemImageUrl;
    }

    public String getItemImageUrl() {
        return itemImageUrl;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemSubTitle(String itemSubTitle) {
        this.itemSubTitle = itemSubTitle;
    }

    public String getItemSubTitle() {
        return itemSubTitle;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setSubImageUrl_1(String subImageUrl_1) {
        this.subImageUrl_1 = subImageUrl_1;
    }

    public String getSubImageUrl_1() {
        return subImageUrl_1;
    }

    public void setSubImageUrl_2(String subImageUrl_2) {
        this.subImageUrl_2 = subImageUrl_2;
    }

    public String getSubImageUrl_2() {
        return subImageUrl_2;
    }

    public String getMainTitle() {
        return mainTitle;
    }
}
