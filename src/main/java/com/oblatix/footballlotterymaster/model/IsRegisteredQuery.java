/*
 * Request body carrying one phone number, which Gson serializes under the mobile_no key.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

/**
 * 查询手机号是否已注册
 */
public class IsRegisteredQuery {

    @SerializedName("mobile_no")
    public String mobileNo;

    public IsRegisteredQuery(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
