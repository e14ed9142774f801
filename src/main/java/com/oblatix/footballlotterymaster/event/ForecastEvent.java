/*
 * Pairs a row position with the edited forecast; index has to be a valid position in the receiving
 * list.
 */
package com.oblatix.footballlotterymaster.event;

import com.oblatix.footballlotterymaster.model.ExpertForecast;

/**
 * An edited forecast; ForecastListActivity replaces the row at index.
 */
public class ForecastEvent {
    public final int index;
    public final ExpertForecast forecast;

    public ForecastEvent(int index, ExpertForecast forecast) {
        this.index = index;
        this.forecast = forecast;
    }
}
