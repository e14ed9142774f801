/*
 * The fields are private and have no getters, but Gson serializes private fields by reflection, so
 * both still go out as page_no and page_size.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

/**
 * 当请求页面时，需要查询数据并且按照页面进行展示，通过这个request
 * 来请求数据.
 */
public class PageInfoQuery {
    @SerializedName("page_no")
    private int pageNo;
    @SerializedName("page_size")
    private int pageSize;

    public PageInfoQuery(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
