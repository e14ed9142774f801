/*
 * Holds device, version, promoter and session values for requests, with snake_case JSON keys for
 * Gson. Keeps one copy in the app's private files directory using Java serialization. saveHeader
 * and loadHeader share the file name POSTHEADER, so a header saved once can be read back on a
 * later launch.
 */
package com.oblatix.footballlotterymaster.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PostHeader implements Serializable{
    private static final String POSTHEADER = "POSTHEADER";

    @SerializedName("ip_addr")
    public String ipAddr;

    @SerializedName("dev_no")
    public String devNo;

    @SerializedName("soft_ver")
    public String softVer;

    @SerializedName("dev_plat")
    public String devPlat;

    @SerializedName("dev_model")
    public String devModel;

    @SerializedName("dev_ver")
    public String devVer;

    @SerializedName("promoter_key")
    public String promoterKey;

    @SerializedName("pk_no")
    public String pkNo;

    /**
     * Starts as "0" on a newly built header and stays so until a token is assigned.
     */
    @SerializedName("token_id")
    public String tokenId = "0";

    @SerializedName("user_id")
    public int userId;

    /**
     * Errors are only printed, so a caller cannot tell whether the write succeeded.
     */
    public static void saveHeader(Context context, PostHeader header) {
        File file = new File(context.getFilesDir(), POSTHEADER);
        if (file.exists()) {
            file.delete();
        }
        try {
            ObjectOutputStream oos = new ObjectOutputStream(context.openFileOutput(POSTHEADER, Context.MODE_PRIVATE));
            oos.writeObject(header);
            oos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the file is absent or when reading or casting throws, for example after
     * the class's fields change so the stored form no longer matches.
     */
    public static PostHeader loadHeader(Context context) {
        PostHeader header = null;

        File file = new File(context.getFilesDir(), POSTHEADER);
        if (file.exists()) {
            try (ObjectInputStream ois = new ObjectInputStream(context.openFileInput(POSTHEADER))) {
                header = (PostHeader) ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return header;
    }

}
