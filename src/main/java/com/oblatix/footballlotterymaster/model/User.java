/*
 * Holds the signed-in account's profile as Gson decodes it. Keeps one copy in the app's private
 * files directory, using Java serialization under the name ACCOUNT. saveAccount writes it,
 * loadAccount reads it back, and removeAccount clears the directory. isLogin checks only the
 * in-memory MyApp.user, not the file.
 */
package com.oblatix.footballlotterymaster.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.oblatix.footballlotterymaster.MyApp;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class User implements Serializable{
    private static final String ACCOUNT = "ACCOUNT";

    @SerializedName("user_id")
    public int userId;

    @SerializedName("nick_name")
    public String nickname;

    @SerializedName("mobile_no")
    public String mobileNo;

    @SerializedName("user_type")
    public int userType;

    @SerializedName("auth_id")
    public int authId;

    @SerializedName("auth_state")
    public int authState;

    @SerializedName("real_name")
    public String realName;

    @SerializedName("alipay_account")
    public String alipayAccount;

    @SerializedName("user_sex")
    public String userSex;

    @SerializedName("follows")
    public int follows;

    @SerializedName("fans")
    public int fans;

    @SerializedName("com_count")
    public int comCount;

    @SerializedName("mess_count")
    public int messCount;

    @SerializedName("head_thumb")
    public String headThumb;

    public double balance;

    /**
     * Failures are printed and swallowed, so callers get no sign that the account was not stored.
     */
    public static void saveAccount(Context context, User user) {
        File file = new File(context.getFilesDir(), ACCOUNT);
        if (file.exists()) {
            file.delete();
        }
        try {
            ObjectOutputStream oos = new ObjectOutputStream(context.openFileOutput(ACCOUNT, Context.MODE_PRIVATE));
            oos.writeObject(user);
            oos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every plain file in the files directory, not just ACCOUNT, so the saved POSTHEADER
     * file goes too; subdirectories and their contents remain.
     */
    public static void removeAccount(Context context) {
        File filesDir = context.getFilesDir();
        File file;
        String[] files = filesDir.list();
        for (String fileName : files) {
            file = new File(filesDir,fileName);
            if (file.exists() && !file.isDirectory()) {
                file.delete();
            }
        }

    }

    /**
     * Returns null if no file exists or if reading or the cast fails, for example when the stored
     * form no longer matches the class.
     */
    public static User loadAccount(Context context) {
        User user = null;

        File file = new File(context.getFilesDir(), ACCOUNT);
        if (file.exists()) {
            try (ObjectInputStream ois = new ObjectInputStream(context.openFileInput(ACCOUNT))) {
                user = (User) ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return user;
    }

    public static boolean isLogin() {
        return MyApp.user != null;
    }
}
