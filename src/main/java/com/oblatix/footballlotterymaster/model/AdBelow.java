/*
 * Holds one bottom advertisement read from JSON keys such as ad_url and pic_url, with no expert_id
 * field. A list of them is saved and loaded through DataCache under the BOTTOM_AD key. The save
 * and load methods use the same key, so a stored list comes back unchanged.
 */
package com.oblatix.footballlotterymaster.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdBelow implements Serializable {

    @SerializedName("ad_url")
    public String adUrl;
    @SerializedName("pic_url")
    public String picUrl;
    @SerializedName("ad_id")
    public String adId;
    @SerializedName("ad_name")
    public String adName;

    private static final String BOTTOM_AD = "BOTTOM_AD";

    public static void saveAdBelow(Context context, List<AdBelow> adBelows) {
        DataCache<List<AdBelow>> cache = new DataCache<>();
        cache.saveGlobal(context, adBelows, BOTTOM_AD);
    }

    public static List<AdBelow> loadAdBelow(Context context) {
        DataCache<List<AdBelow>> cache = new DataCache<>();
        List<AdBelow> result = cache.loadGlobal(context, BOTTOM_AD);
        return result;
    }
}
