/*
 * Login request body that Gson serializes with the phone number under mobile_no and the password,
 * as passed in, under pass_word.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class LoginInformation {

    @SerializedName("mobile_no")
    public String mobileNo;
    @SerializedName("pass_word")
    public String password;

    public LoginInformation(String mobileNo, String password) {
        this.mobileNo = mobileNo;
        this.password = password;
    }
}
