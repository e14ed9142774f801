/*
 * Rebuilds GuessList objects from a Parcel through the protected constructor, and allocates typed
 * GuessList arrays for arrays being unparcelled.
 */
package com.oblatix.footballlotterymaster.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GuessListCreator implements Parcelable.Creator<GuessList> {
    @Override
    public GuessList createFromParcel(Parcel source) {
        return new GuessList(source);
    }

    @Override
    public GuessList[] newArray(int size) {
        return new GuessList[size];
    }
}
