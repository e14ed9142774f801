/*
 * Gson target holding the single up_token string from a response.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class Token {

    @SerializedName("up_token")
    public String upToken;
}
