/*
 * Gson target holding one is_correct integer from a response.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class VerifyResult {
    @SerializedName("is_correct")
    public int isCorrect;
}
