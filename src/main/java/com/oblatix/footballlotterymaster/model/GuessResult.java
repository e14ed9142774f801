/*
 * Maps a guess summary response into counts, a balance, two GuessList lists, answer totals, and
 * ret_type held as a string.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的竞猜结果
 */
public class GuessResult {

    /**
     * 总共参加了多少条竞猜
     */
    @SerializedName("myguess_count")
    public int myCount;

    /**
     * 可用余额
     */
    @SerializedName("balance")
    public double balance;

    /**
     * 参加竞猜的列表
     */
    @SerializedName("myguess_list")
    public List<GuessList> myGuessList;

    /**
     * Declared as Object, so Gson fills it with its generic tree of maps, lists, strings, numbers
     * or booleans, as the JSON shape dictates.
     */
    @SerializedName("guessCompetition")
    public Object guessCompetition;

    /**
     * 所有竞猜列表
     */
    @SerializedName("guesscom_list")
    public List<GuessList> allGuessList;
    @SerializedName("answerA_count")
    public int aCount;
    @SerializedName("answerB_count")
    public int bCount;
    @SerializedName("ret_type")
    public String ret_type;
}
