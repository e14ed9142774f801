/*
 * Maps each key to a file name in getFilesDir and round-trips one object through Java
 * serialisation; failures are printed, never thrown.
 */
package com.oblatix.footballlotterymaster.model;

import android.content.Context;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Keeps the last server data (the ad lists) in the app's private files, one file per key, written
 * with Java serialisation like PostHeader. The data must be serialisable.
 */
public class DataCache<T> {

    public void saveGlobal(Context context, T data, String key) {
        File file = new File(context.getFilesDir(), key);
        if (file.exists()) {
            file.delete();
        }
        try {
            // The key is used as a plain file name, so it must contain no path separator, which
            // openFileOutput rejects.
            ObjectOutputStream oos = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE));
            oos.writeObject(data);
            oos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The saved data, or an empty list when nothing could be read: the callers cache lists and hand
     * the result straight to a banner.
     */
    @SuppressWarnings("unchecked")
    public T loadGlobal(Context context, String key) {
        T data = null;
        File file = new File(context.getFilesDir(), key);
        if (file.exists()) {
            try {
                ObjectInputStream ois = new ObjectInputStream(context.openFileInput(key));
                // Unchecked cast: a stored object of another type surfaces later as a
                // ClassCastException where the caller uses it.
                data = (T) ois.readObject();
                ois.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no file or a failed read, as on a first launch, the result is an empty ArrayList,
        // so T must be a list type.
        return data != null ? data : (T) new ArrayList<Object>();
    }
}
