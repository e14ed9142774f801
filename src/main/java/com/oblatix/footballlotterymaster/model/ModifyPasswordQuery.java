/*
 * Request body carrying the old and new passwords under old_pass_word and new_pass_word. The
 * constructor takes the old password first.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

/**
 * 修改密码
 */
public class ModifyPasswordQuery {
    @SerializedName("old_pass_word")
    public String oldPassword;

    @SerializedName("new_pass_word")
    public String newPassword;

    public ModifyPasswordQuery(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
