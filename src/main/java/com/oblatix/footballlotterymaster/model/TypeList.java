/*
 * Gson target that may hold a type_list of TypeResult items, a notice_list of PushNotices, and a
 * total_count.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TypeList {
    @SerializedName("type_list")
    public ArrayList<TypeResult> typeList;

    @SerializedName("notice_list")
    public ArrayList<PushNotices> pushNotices;

    @SerializedName("total_count")
    public int totalCount;


}
