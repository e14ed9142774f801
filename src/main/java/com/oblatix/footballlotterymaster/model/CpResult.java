/*
 * Record read from JSON keys such as com_title, com_price, is_buyed and is_followed. Each field is
 * filled by the key named in its annotation.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class CpResult {

    @SerializedName("trans_id")
    public int transId;
    @SerializedName("nick_name")
    public String nickname;
    @SerializedName("head_thumb")
    public String headThumb;
    @SerializedName("add_user_id")
    public int addUserId;
    @SerializedName("com_title")
    public String comTitle;
    @SerializedName("com_content")
    public String comContent;
    @SerializedName("com_id")
    public int comId;
    @SerializedName("even_red")
    public String evenRed;
    @SerializedName("com_state")
    public int comState;
    /**
     * A double here, while AddCpQuery sends com_price as a String.
     */
    @SerializedName("com_price")
    public double comPrice;
    @SerializedName("is_free")
    public int isFree;
    @SerializedName("is_buyed")
    public int isBuyed;
    @SerializedName("read_count")
    public int readCount;
    @SerializedName("add_time")
    public long addTime;
    @SerializedName("ret_type")
    public int retType;
    @SerializedName("is_followed")
    public int isFollowed;
    /**
     * fans and balance have no annotation, so Gson reads them from the keys fans and balance.
     */
    public int fans;
    public double balance;

}
