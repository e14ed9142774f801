/*
 * Request body sent by Gson as mobile_no and msg_type; fields are set after construction.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class SendMessageQuery {
    @SerializedName("mobile_no")
    public String mobileNo;

    @SerializedName("msg_type")
    public int messageType;
}
