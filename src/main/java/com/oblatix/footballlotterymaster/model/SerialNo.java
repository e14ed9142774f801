/*
 * Gson target holding three strings from flm_serial_no, packs_no and pay_url in a response.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class SerialNo {
    @SerializedName("flm_serial_no")
    public String FlmSerialNo;

    @SerializedName("packs_no")
    public String packs_no;

    @SerializedName("pay_url")
    public String pay_url;
}
