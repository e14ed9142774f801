/*
 * Request body pairing a verify_type code and verify_code string with a mobile_no; fields are set
 * after construction.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class VerifyCodeQuery {
    @SerializedName("verify_type")
    public int verifyType;

    @SerializedName("verify_code")
    public String verifyCode;

    @SerializedName("mobile_no")
    public String mobileNo;
}
