/*
 * Gson target for a numeric ret_code and its ret_msg text; toString renders both as
 * RetResult{retCode=..., retMsg='...'}.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class RetResult {
    @SerializedName("ret_code")
    public int retCode;

    @SerializedName("ret_msg")
    public String retMsg;

    @Override
    public String toString() {
        return "RetResult{" +
                "retCode=" + retCode +
                ", retMsg='" + retMsg + '\'' +
                '}';
    }
}
