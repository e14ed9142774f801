/*
 * Request body whose single field Gson serializes under the expert_id key.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

/**
 * 获取单个专家信息
 */
public class ExpertQuery {
    @SerializedName("expert_id")
    public int expertId;

    public ExpertQuery(int expertId) {
        this.expertId = expertId;
    }
}
