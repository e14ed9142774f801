/*
 * Creates Uris for new image files and exposes the folder and FileProvider authority that
 * CommonUtil.getFilePath uses to map such Uris back to files. All three methods read
 * MyApp.instance, so the application object must exist before any call.
 */
package com.oblatix.footballlotterymaster.common.util;

import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.oblatix.footballlotterymaster.MyApp;

import java.io.File;

/**
 * Image files for the camera and the crop screen to write to (the avatar and the identity photo).
 */
public class ImageFileUtil {

    /**
     * A Uri for a new JPEG file in the app's external pictures folder. From API 24 on it is a
     * content Uri of the FileProvider (authority: package name + ".fileprovider", paths in
     * res/xml/file_paths.xml), as other apps may not be handed file Uris.
     */
    public static Uri createImageUri() {
        // The name comes from the current millisecond; the file is only named here, not created.
        File file = new File(getImageDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(MyApp.instance, getAuthority(), file);
        }
        return Uri.fromFile(file);
    }

    static String getAuthority() {
        return MyApp.instance.getPackageName() + ".fileprovider";
    }

    static File getImageDir() {
        File dir = MyApp.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // mkdirs creates the folder if it is missing, and its result is ignored.
        dir.mkdirs();
        return dir;
    }
}
