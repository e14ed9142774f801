/*
 * Holds one advertisement read from JSON keys such as ad_url and pic_url. It saves or loads a
 * whole list of them through DataCache under the GLOBAL_AD key. saveAD and loadAD use the same
 * key, so loadAD returns whatever list saveAD stored last.
 */
package com.oblatix.footballlotterymaster.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AD implements Serializable {

    @SerializedName("ad_url")
    public String adUrl;
    @SerializedName("pic_url")
    public String picUrl;
    @SerializedName("expert_id")
    public int expertId;
    @SerializedName("ad_id")
    public String adId;
    @SerializedName("ad_name")
    public String adName;

    /**
     * Cache key kept apart from AdBelow's BOTTOM_AD, so the two ad lists never overwrite each
     * other.
     */
    private static final String GLOBAL_AD = "GLOBAL_AD";

    public static void saveAD(Context context, List<AD> ad) {
        DataCache<List<AD>> cache = new DataCache<>();
        cache.saveGlobal(context, ad, GLOBAL_AD);
    }

    public static List<AD> loadAD(Context context) {
        DataCache<List<AD>> cache = new DataCache<>();
        List<AD> ad = cache.loadGlobal(context, GLOBAL_AD);
        return ad;
    }
}
