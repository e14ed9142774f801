/*
 * Gson maps the head_thumb, nick_name, user_id and add_time keys of one fan entry onto public
 * fields, with add_time held as a long.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

/**
 * 粉丝
 */
public class Fan {
    @SerializedName("head_thumb")
    public String headThumb;
    @SerializedName("nick_name")
    public String nickname;
    @SerializedName("user_id")
    public int userId;
    @SerializedName("add_time")
    public long addTime;
}
