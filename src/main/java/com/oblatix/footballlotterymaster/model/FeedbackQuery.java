/*
 * Feedback request body. content has no SerializedName, so it goes out under its own field name,
 * and mobileNo goes out under mobile_no. The constructor takes the number first.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

/**
 * 意见反馈
 */
public class FeedbackQuery {
    public String content;
    @SerializedName("mobile_no")
    public String mobileNo;

    public FeedbackQuery(String mobileNo, String content) {
        this.mobileNo = mobileNo;
        this.content = content;
    }
}
