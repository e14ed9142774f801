/*
 * Request body with no constructor, so callers set the public fields directly. Unset ints go out
 * as 0, and with default Gson settings, null strings are left out.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

/**
 * 添加关注
 */
public class FollowQuery {
    @SerializedName("follow_type")
    public int followType;
    @SerializedName("expert_id")
    public int expertId;
    @SerializedName("guess_id")
    public int guessId;
    @SerializedName("answer")
    public String answer;
    @SerializedName("invite_code")
    public String inviteCode;
    @SerializedName("reward_money")
    public String rewardMoney;
    @SerializedName("package_type")
    public int packageType;
    @SerializedName("pay_money")
    public String pay_money;

}
