/*
 * Holds one folk expert's profile, mapped from JSON by Gson and passed between Android components
 * as a Parcelable. It has the same fields and keys as Expert except desc, newComTitle, threeDay
 * and thirtyDay, and it parcels the shared fields in the same order. writeToParcel and the
 * protected Parcel constructor must stay in step, and CREATOR exposes that constructor through
 * FolkmasterCreator.
 */
package com.oblatix.footballlotterymaster.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 民间高手
 */
public class Folkmaster implements Parcelable {
    @SerializedName("head_thumb")
    public String headThumb;
    @SerializedName("nick_name")
    public String nickname;
    @SerializedName("user_profile")
    public String userProfile;
    public int fans;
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

    public Folkmaster() {
    }

    @Override
    public String toString() {
        return "Folkmaster{" +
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
                '}';
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so this reports 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes three strings, four ints, a long, an int and a string. The Parcel constructor
        // reads them back in this same order.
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
    }

    /**
     * Must stay public, static and named CREATOR for the framework to unparcel a Folkmaster.
     */
    public static final Creator<Folkmaster> CREATOR = new FolkmasterCreator();

    protected Folkmaster(Parcel in) {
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
    }
}
