/*
 * Record read from JSON keys such as auth_state, auth_mobile_no and alipay_account. Each field is
 * filled by the key named in its annotation.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class Auth {

    @SerializedName("user_id")
    public int userId;
    @SerializedName("auth_id")
    public int authId;
    @SerializedName("head_thumb")
    public String headThumb;
    @SerializedName("nick_name")
    public String nickname;
    @SerializedName("user_sex")
    public String userSex;
    @SerializedName("auth_state")
    public int authState;
    @SerializedName("auth_mobile_no")
    public String authMobileNo;
    @SerializedName("alipay_account")
    public String alipayAccount;
    @SerializedName("auth_content")
    public String authContent;

}
