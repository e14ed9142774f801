/*
 * Rebuilds Folkmaster objects from a Parcel through the protected constructor, and allocates typed
 * Folkmaster arrays for arrays being unparcelled.
 */
package com.oblatix.footballlotterymaster.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FolkmasterCreator implements Parcelable.Creator<Folkmaster> {
    @Override
    public Folkmaster createFromParcel(Parcel source) {
        return new Folkmaster(source);
    }

    @Override
    public Folkmaster[] newArray(int size) {
        return new Folkmaster[size];
    }
}
