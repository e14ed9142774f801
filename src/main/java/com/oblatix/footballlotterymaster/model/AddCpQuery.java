/*
 * Request body whose fields are written under the JSON keys named in their annotations, such as
 * com_title, share_no and free_time.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class AddCpQuery {

    @SerializedName("type_id")
    public int typeId;
    @SerializedName("com_title")
    public String title;
    @SerializedName("com_content")
    public String content;
    @SerializedName("com_price")
    public String price;
    @SerializedName("share_no")
    public String shareNo;
    @SerializedName("is_free")
    public int isFree;
    /**
     * A boxed Long, so it stays null unless set, and Gson by default leaves null fields out of the
     * JSON.
     */
    @SerializedName("free_time")
    public Long tvFreeTime;
    @SerializedName("com_id")
    public int comId;

}
