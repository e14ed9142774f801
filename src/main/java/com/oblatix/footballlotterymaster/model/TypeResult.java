/*
 * Describes one type item decoded by Gson from JSON and passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order. CREATOR lets the platform rebuild instances through that constructor.
 */
package com.oblatix.footballlotterymaster.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TypeResult implements Parcelable{
    @SerializedName("type_id")
    public int typeId;

    @SerializedName("type_name")
    public String typeName;

    @SerializedName("type_desc")
    public String typeDesc;

    @SerializedName("apply_type")
    public int applyType;

    @SerializedName("img_url")
    public String imgUrl;

    @SerializedName("invitation_code")
    public String invitationCode;

    @SerializedName("share_no")
    public String shareNo;

    @SerializedName("active_time")
    public String activeTime;

    @SerializedName("pro_commission")
    public double commission;

    @SerializedName("spreaduser_count")
    public String count;

    @SerializedName("invite_commissionRate")
    public String rate;

    @SerializedName("registerd")
    public String registerd;

    @SerializedName("success")
    public String success;


    /**
     * Needed once the Parcel constructor exists, so Gson and plain new can still build an empty
     * instance.
     */
    public TypeResult() {
    }


    //implements Parcelable 则重写该方法
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these six fields are written; invitationCode, activeTime, commission, count, rate,
        // registerd and success come back null or 0.0 after unparceling.
        dest.writeInt(this.typeId);
        dest.writeString(this.typeName);
        dest.writeString(this.typeDesc);
        dest.writeInt(this.applyType);
        dest.writeString(this.imgUrl);
        dest.writeString(this.shareNo);
    }

    /**
     * Reads in exactly the write order int, String, String, int, String, String; reordering one
     * side alone shifts every later value.
     */
    protected TypeResult(Parcel in) {
        this.typeId = in.readInt();
        this.typeName = in.readString();
        this.typeDesc = in.readString();
        this.applyType = in.readInt();
        this.imgUrl = in.readString();
        this.shareNo = in.readString();
    }

    public static final Creator<TypeResult> CREATOR = new Creator<TypeResult>() {
        @Override
        public TypeResult createFromParcel(Parcel source) {
            return new TypeResult(source);
        }

        @Override
        public TypeResult[] newArray(int size) {
            return new TypeResult[size];
        }
    };
}
