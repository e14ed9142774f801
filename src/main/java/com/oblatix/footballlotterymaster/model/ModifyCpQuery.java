/*
 * Request body pairing a forecast's com_id with its new com_title and com_content. com_id is the
 * same key that ExpertForecast.comId is read from.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

/**
 * 发布或修改预测
 */
public class ModifyCpQuery {
    @SerializedName("com_id")
    public int comId;

    @SerializedName("com_title")
    public String title;

    @SerializedName("com_content")
    public String content;

    public ModifyCpQuery(int comId, String title, String content) {
        this.comId = comId;
        this.title = title;
        this.content = content;
    }
}
