/*
 * Gson target for the ret_result code block and the token_id returned with a response.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class ResponseHeader {
    @SerializedName("ret_result")
    public RetResult retResult;

    @SerializedName("token_id")
    public String tokenId;
}
