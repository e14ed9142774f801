/*
 * Maps a follows response: Expert entries from follows_list, PackageList entries from
 * package_list, the total count, and user_package_type held in userType.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的关注/套餐
 */
public class FollowList {
    @SerializedName("total_count")
    public int totalCount;
    @SerializedName("follows_list")
    public List<Expert> followsList;
    @SerializedName("package_list")
    public List<PackageList> packageList;
    @SerializedName("user_package_type")
    public int userType;

}
