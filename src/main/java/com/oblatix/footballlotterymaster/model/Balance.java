package com.oblatix.footballlotterymaster.model;

public class Balance {

    /**
     * There is no SerializedName here, so the JSON keys are the field names type, money and date.
     */
    public String type; //类型
    public String money;//金额
    public String date; //时间
}
