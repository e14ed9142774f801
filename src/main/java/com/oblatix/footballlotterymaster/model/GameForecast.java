/*
 * Maps one match day's forecasts: Gson fills matchDay and a list of MatchForecast entries. Each
 * entry carries the teams, a handicap, a deadline, and two sets of three odds.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 赛事预测
 */
public class GameForecast {


    @SerializedName("match_day")
    public String matchDay;

    /**
     * 赛事列表
     */
    @SerializedName("list")
    public List<MatchForecast> forecastList;

    /**
     * Entry type of the list.
     */
    public static class MatchForecast {

        /**
         * Filled from the session1 key, not from session.
         */
        @SerializedName("session1")
        public String session;

        @SerializedName("preview_id")
        public int previewId;

        /**
         * 主队名称
         */
        @SerializedName("master_team")
        public String masterTeam;

        /**
         * 投注截止时间
         */
        @SerializedName("deadline")
        public long deadline;

        /**
         * 赛事名称
         */
        @SerializedName("match_name")
        public String matchName;

        /**
         * 主队让球
         */
        @SerializedName("concede_points")
        public int concedePoints;

        /**
         * Each entry has its own match_day value, separate from the top-level matchDay.
         */
        @SerializedName("match_day")
        public String matchDay;

        /**
         * 主胜赔率
         */
        @SerializedName("win_odds")
        public String winOdds;

        /**
         * 主平赔率
         */
        @SerializedName("equal_odds")
        public String equalOdds;

        /**
         * 主负赔率
         */
        @SerializedName("fail_odds")
        public String failOdds;

        /**
         * A second set of three odds under no_ keys. Like the first set, these are kept as
         * strings, so any numeric use needs parsing first.
         */
        @SerializedName("no_win_odds")
        public String noWinOdds;

        @SerializedName("no_equal_odds")
        public String noEqualOdds;

        @SerializedName("no_fail_odds")
        public String noFailOdds;

        /**
         * 客队名称
         */
        @SerializedName("secondary_team")
        public String secondaryTeam;
    }
}
