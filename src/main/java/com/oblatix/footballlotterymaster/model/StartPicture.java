/*
 * Gson target holding the single start_pic string from a response.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class StartPicture {
    @SerializedName("start_pic")
    public String startPic;
}
