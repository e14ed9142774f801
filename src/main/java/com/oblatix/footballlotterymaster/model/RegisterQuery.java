/*
 * Registration request body set wholly by its constructor; Gson sends password under the key
 * pass_word and the other fields as mobile_no and invite_code.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class RegisterQuery {
    @SerializedName("mobile_no")
    public String mobileNo;

    @SerializedName("pass_word")
    public String password;

    @SerializedName("invite_code")
    public String inviteCode;

    public RegisterQuery(String mobileNo, String password, String inviteCode) {
        this.mobileNo = mobileNo;
        this.password = password;
        this.inviteCode = inviteCode;
    }
}
