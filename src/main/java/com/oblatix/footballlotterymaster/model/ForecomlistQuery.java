package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class ForecomlistQuery {
    /**
     * Sent as preview_id, the same key GameForecast.MatchForecast.previewId is read from.
     */
    @SerializedName("preview_id")
    public int previewId;

    public ForecomlistQuery(int previewId) {
        this.previewId = previewId;
    }
}
