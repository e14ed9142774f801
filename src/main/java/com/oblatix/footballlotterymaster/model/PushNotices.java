/*
 * Gson target for one notice entry, with title and content text plus integer id and type codes.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class PushNotices {

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("notice_id")
    public int noticeId;

    @SerializedName("notice_type")
    public int noticeType;
}
