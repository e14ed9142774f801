/*
 * Maps one guess question through Gson: the question, two answers with their participant counts
 * and odds, an answer field, a payment, a right key and a deadline. CREATOR hands the protected
 * Parcel constructor to the framework through GuessListCreator.
 */
package com.oblatix.footballlotterymaster.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 竞猜列表
 */
public class GuessList implements Parcelable {

    @SerializedName("guess_id")
    public int guessId;

    @SerializedName("question")
    public String question;

    /**
     * The count keys paired with these answers are answerAcount and answerBcount, not the
     * answerA_count form that GuessResult uses.
     */
    @SerializedName("answer_a")
    public String answer_a;

    @SerializedName("answer_b")
    public String answer_b;

    /**
     * 参与人数
     */
    @SerializedName("answerAcount")
    public int aCount;

    @SerializedName("answer")
    public String answer;

    /**
     * 参与人数
     */
    @SerializedName("answerBcount")
    public int bCount;

    /**
     * 赔率
     */
    @SerializedName("odds_a")
    public String oddA;

    /**
     * 赔率
     */
    @SerializedName("odds_b")
    public String oddB;
    /**
     * pay_money is a double here, while FollowQuery sends pay_money as a String.
     */
    @SerializedName("pay_money")
    public double pay_money;
    @SerializedName("right_key")
    public String right_key;
    @SerializedName("deadline")
    public long deadline;

    public GuessList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected GuessList(Parcel in) {
    }

    public static final Creator<GuessList> CREATOR = new GuessListCreator();
}
