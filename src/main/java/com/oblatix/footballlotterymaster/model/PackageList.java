/*
 * Maps one package entry from JSON through Gson and passes it between Android components as a
 * Parcelable. Besides type, amount and state, it carries add, start and end times, a balance,
 * retType, and expert fields. Parcel writing and reading share one field sequence, and CREATOR
 * exposes the protected Parcel constructor through PackageListCreator.
 */
package com.oblatix.footballlotterymaster.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 追投方案
 */
public class PackageList implements Parcelable {
    /**
     * 追投方案类型
     */
    @SerializedName("package_type")
    public int packageType;

    @SerializedName("amount")
    public int amount;

    @SerializedName("package_state")
    public int packageState;

    @SerializedName("add_time")
    public long addTime;

    @SerializedName("end_time")
    public long endTime;

    @SerializedName("start_time")
    public long startTime;

    /**
     * The JSON key is balance, but the field is named retBalance. It is a double, unlike the int
     * amount.
     */
    @SerializedName("balance")
    public double retBalance;

    /**
     * retType is an int here, while GuessResult reads the same ret_type key as a String.
     */
    @SerializedName("ret_type")
    public int retType;

    @SerializedName("head_thumb")
    public String headThumb;
    @SerializedName("expert_id")
    public int expertId;
    @SerializedName("nick_name")
    public String nickname;

    @SerializedName("newly_three_day")
    public String threeDay;

    @SerializedName("newly_thirty_day")
    public String thirtyDay;

    public PackageList() {
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order: three ints, three longs, a
        // double, an int, a string, an int and three strings.
        dest.writeInt(this.packageType);
        dest.writeInt(this.amount);
        dest.writeInt(this.packageState);
        dest.writeLong(this.addTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.startTime);
        dest.writeDouble(this.retBalance);
        dest.writeInt(this.retType);
        dest.writeString(this.headThumb);
        dest.writeInt(this.expertId);
        dest.writeString(this.nickname);
        dest.writeString(this.threeDay);
        dest.writeString(this.thirtyDay);
    }

    protected PackageList(Parcel in) {
        this.packageType = in.readInt();
        this.amount = in.readInt();
        this.packageState = in.readInt();
        this.addTime = in.readLong();
        this.endTime = in.readLong();
        this.startTime = in.readLong();
        this.retBalance = in.readDouble();
        this.retType = in.readInt();
        this.headThumb = in.readString();
        this.expertId = in.readInt();
        this.nickname = in.readString();
        this.threeDay = in.readString();
        this.thirtyDay = in.readString();
    }

    /**
     * Typed as Parcelable.Creator and named CREATOR, the public static field the framework looks
     * up to unparcel a PackageList.
     */
    public static final Parcelable.Creator<PackageList> CREATOR = new PackageListCreator();
}
