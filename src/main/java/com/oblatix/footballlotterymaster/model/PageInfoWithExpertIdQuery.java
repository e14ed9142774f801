/*
 * Paged request that adds an expert_id. expertId is public while the page fields are private, and
 * Gson serializes all three regardless of access.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

/**
 * 根据ExpertID分页查询
 */
public class PageInfoWithExpertIdQuery {
    @SerializedName("expert_id")
    public int expertId;

    @SerializedName("page_no")
    private int pageNo;

    @SerializedName("page_size")
    private int pageSize;

    public PageInfoWithExpertIdQuery(int expertId, int pageNo, int pageSize) {
        this.expertId = expertId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
