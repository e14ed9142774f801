/*
 * Rebuilds Expert objects from a Parcel through the protected constructor, and allocates typed
 * Expert arrays when arrays are unparcelled.
 */
package com.oblatix.footballlotterymaster.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ExpertCreator implements Parcelable.Creator<Expert> {
    @Override
    public Expert createFromParcel(Parcel source) {
        return new Expert(source);
    }

    @Override
    public Expert[] newArray(int size) {
        return new Expert[size];
    }
}
