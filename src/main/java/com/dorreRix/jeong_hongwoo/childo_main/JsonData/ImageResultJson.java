/*
 * Gson model for an image upload reply: the usual title, success and message plus file_path, which
 * is the only field with a getter.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JsonData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageResultJson {

    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("success")
    public Boolean success;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * 서버에 저장된 이미지의 전체 URL.
     */
    @Expose
    @SerializedName("file_path")
    public String file_path;

    public String getFile_path() {
        return file_path;
    }
}
