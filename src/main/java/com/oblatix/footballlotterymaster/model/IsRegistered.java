/*
 * Maps the is_registered value of a response to an int.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

/**
 * 判断手机号是否已注册
 */
public class IsRegistered {
    @SerializedName("is_registered")
    public int isRegistered;
}
