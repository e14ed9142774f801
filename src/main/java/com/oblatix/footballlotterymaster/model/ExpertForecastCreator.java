/*
 * Rebuilds ExpertForecast objects from a Parcel through the protected constructor, and creates
 * typed ExpertForecast arrays when the framework unparcels arrays.
 */
package com.oblatix.footballlotterymaster.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ExpertForecastCreator implements Parcelable.Creator<ExpertForecast> {
    @Override
    public ExpertForecast createFromParcel(Parcel source) {
        return new ExpertForecast(source);
    }

    @Override
    public ExpertForecast[] newArray(int size) {
        return new ExpertForecast[size];
    }
}
