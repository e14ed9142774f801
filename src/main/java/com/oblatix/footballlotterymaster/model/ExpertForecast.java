/*
 * Holds one expert's match forecast, mapped from JSON by Gson and passed between Android
 * components as a Parcelable. Alongside the forecast title and text it carries price, sales,
 * commission, refund and author fields, and fans and commission come from keys named like the
 * fields. writeToParcel writes the eighteen fields in a fixed order, the protected Parcel
 * constructor reads them back in that order, and CREATOR passes that constructor to the framework
 * through ExpertForecastCreator.
 */
package com.oblatix.footballlotterymaster.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 专家的赛事预测
 */
public class ExpertForecast implements Parcelable {
    @SerializedName("com_id")
    public int comId;
    @SerializedName("com_title")
    public String comTitle;

    /**
     * 阅读数
     */
    @SerializedName("read_count")
    public int readCount;

    /**
     * Price and commission are doubles written with writeDouble, so they pass through the parcel
     * with their full binary value.
     */
    @SerializedName("com_price")
    public double comPrice;

    @SerializedName("is_free")
    public int isFree;
    @SerializedName("add_time")
    public long addTime;
    @SerializedName("add_user_id")
    public int addUserId;
    @SerializedName("nick_name")
    public String nickname;
    @SerializedName("head_thumb")
    public String headThumb;
    @SerializedName("com_content")
    public String comContent;
    @SerializedName("com_state")
    public int comState;
    public int fans;
    @SerializedName("is_followed")
    public int isFollowed;

    @SerializedName("sale_count")
    public int saleCount;
    public double commission;

    @SerializedName("trans_id")
    public int transId;
    @SerializedName("refund_state")
    public int refundState;

    @SerializedName("even_red")
    public String evenRed;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is int, string, int, double, int, long, int, three strings, four ints, double,
        // two ints, string. The constructor below must read in exactly this order.
        dest.writeInt(this.comId);
        dest.writeString(this.comTitle);
        dest.writeInt(this.readCount);
        dest.writeDouble(this.comPrice);
        dest.writeInt(this.isFree);
        dest.writeLong(this.addTime);
        dest.writeInt(this.addUserId);
        dest.writeString(this.nickname);
        dest.writeString(this.headThumb);
        dest.writeString(this.comContent);
        dest.writeInt(this.comState);
        dest.writeInt(this.fans);
        dest.writeInt(this.isFollowed);
        dest.writeInt(this.saleCount);
        dest.writeDouble(this.commission);
        dest.writeInt(this.transId);
        dest.writeInt(this.refundState);
        dest.writeString(this.evenRed);
    }

    public static final Creator<ExpertForecast> CREATOR = new ExpertForecastCreator();

    /**
     * Public no-argument constructor that leaves every field at 0 or null for Gson to fill.
     */
    public ExpertForecast() {
    }

    protected ExpertForecast(Parcel in) {
        this.comId = in.readInt();
        this.comTitle = in.readString();
        this.readCount = in.readInt();
        this.comPrice = in.readDouble();
        this.isFree = in.readInt();
        this.addTime = in.readLong();
        this.addUserId = in.readInt();
        this.nickname = in.readString();
        this.headThumb = in.readString();
        this.comContent = in.readString();
        this.comState = in.readInt();
        this.fans = in.readInt();
        this.isFollowed = in.readInt();
        this.saleCount = in.readInt();
        this.commission = in.readDouble();
        this.transId = in.readInt();
        this.refundState = in.readInt();
        this.evenRed = in.readString();
    }
}
