/*
 * Rebuilds PackageList objects from a Parcel through the protected constructor, and allocates
 * typed PackageList arrays for arrays being unparcelled.
 */
package com.oblatix.footballlotterymaster.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PackageListCreator implements Parcelable.Creator<PackageList> {
    @Override
    public PackageList createFromParcel(Parcel source) {
        return new PackageList(source);
    }

    @Override
    public PackageList[] newArray(int size) {
        return new PackageList[size];
    }
}
