/*
 * Paged body with an added public type_id. Gson writes the private page_no and page_size through
 * reflection too, so outside code can set them only through the constructor.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

/**
 * 当请求页面时，需要查询数据并且按照页面进行展示，通过这个request
 * 来请求数据.
 */
public class PageInfoWithTypeIdQuery {
    @SerializedName("type_id")
    public int typeId;
    @SerializedName("page_no")
    private int pageNo;
    @SerializedName("page_size")
    private int pageSize;

    public PageInfoWithTypeIdQuery(int typeId, int pageNo, int pageSize) {
        this.typeId = typeId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
