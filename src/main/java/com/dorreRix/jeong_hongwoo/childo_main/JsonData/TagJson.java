/*
 * Holds the decoded reply of a tag query: Gson fills the status fields and turns each "tagList"
 * element into a SqlResult carrying a tag name and its number, both read back as strings.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JsonData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TagJson {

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
     * Initialised empty, so a reply without "tagList" still gives a list of size zero.
     */
    @Expose
    @SerializedName("tagList")
    public List<SqlResult> tagList = new ArrayList<>();

    public class SqlResult {

        @Expose
        @SerializedName("tagName")
        private String tagName;
        @Expose
        @SerializedName("tagNo")
        private String tagNo;

        public String getTagName() {
            return tagName;
        }

        public String getTagNo() {
            return tagNo;
        }
    }
}
