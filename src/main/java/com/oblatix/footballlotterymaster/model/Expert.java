/*
 * Holds one expert's profile, mapped from JSON by Gson and carried between Android components as a
 * Parcelable. Gson fills the public fields by their serialized keys, and fans is taken from a key
 * with the same name as the field. writeToParcel flattens the fields in a fixed order, the
 * protected Parcel constructor reads them back in that order, and CREATOR hands that constructor
 * to the framework through ExpertCreator. The public no-argument constructor leaves every field at
 * 0 or null for Gson or callers to fill.
 */
package com.oblatix.footballlotterymaster.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 专家
 */
public class Expert implements Parcelable {
    @SerializedName("package_desc")
    public String desc;
    @SerializedName("head_thumb")
    public String headThumb;
    @SerializedName("nick_name")
    public String nickname;
    @SerializedName("user_profile")
    public String userProfile;

    /**
     * 粉丝数
     */
    public int fans;

    /**
     * 方案数
     */
    @SerializedName("com_count")
    public int comCount;

    @SerializedName("is_followed")
    public int isFollowed;

    @SerializedName("user_id")
    public int userId;

    @SerializedName("add_time")
    public long addTime;

    @SerializedName("new_com_count")
    public int newCount;

    @SerializedName("even_red")
    public String evenRed;

    @SerializedName("newly_com_title")
    public String newComTitle;

    @SerializedName("newly_three_day")
    public String threeDay;

    @SerializedName("newly_thirty_day")
    public String thirtyDay;

    public Expert() {
    }

    @Override
    public String toString() {
        // Lists the profile and count fields for logging; desc is not among them.
        return "Expert{" +
                "headThumb='" + headThumb + '\'' +
                ", nickname='" + nickname + '\'' +
                ", userProfile='" + userProfile + '\'' +
                ", fans=" + fans +
                ", comCount=" + comCount +
                ", isFollowed=" + isFollowed +
                ", userId=" + userId +
                ", addTime=" + addTime +
                ", newCount=" + newCount +
                ", evenRed='" + evenRed + '\'' +
                ", newComTitle='" + newComTitle + '\'' +
                ", threeDay='" + threeDay + '\'' +
                ", thirtyDay='" + thirtyDay + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no CONTENTS_FILE_DESCRIPTOR flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.headThumb);
        dest.writeString(this.nickname);
        dest.writeString(this.userProfile);
        dest.writeInt(this.fans);
        dest.writeInt(this.comCount);
        dest.writeInt(this.isFollowed);
        dest.writeInt(this.userId);
        dest.writeLong(this.addTime);
        dest.writeInt(this.newCount);
        dest.writeString(this.evenRed);
        dest.writeString(this.newComTitle);
        dest.writeString(this.threeDay);
        dest.writeString(this.thirtyDay);
        // desc goes last here and is also read last in the Parcel constructor. A field added or
        // moved must change both methods together, or every later read takes the wrong bytes.
        dest.writeString(this.desc);
    }

    /**
     * Android finds this public static field by its name when unparceling an Expert, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<Expert> CREATOR = new ExpertCreator();

    /**
     * Reads three strings, four ints, a long, an int and five strings, in writeToParcel order.
     */
    protected Expert(Parcel in) {
        this.headThumb = in.readString();
        this.nickname = in.readString();
        this.userProfile = in.readString();
        this.fans = in.readInt();
        this.comCount = in.readInt();
        this.isFollowed = in.readInt();
        this.userId = in.readInt();
        this.addTime = in.readLong();
        this.newCount = in.readInt();
        this.evenRed = in.readString();
        this.newComTitle = in.readString();
        this.threeDay = in.readString();
        this.thirtyDay = in.readString();
        this.desc = in.readString();
    }
}
