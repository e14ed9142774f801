/*
 * Finds a forecast's row in a ListView for the forecast screen tests. row keeps polling through
 * AppHarness.await until a laid-out child's texts include the title. Meanwhile it scrolls the list
 * to the adapter item whose comTitle matches, so that row gets bound. tap builds on row and clicks
 * a view inside the row it returns, so both need a list that is attached and laid out.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.widget.ListView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.model.ExpertForecast;

/** What the forecast screens' tests share: a list row by its text. */
final class ForecastFlows {

    private ForecastFlows() {
    }

    /**
     * Waits until the list shows the row of the forecast with the title (scrolling to it when it is
     * loaded but not shown) and returns that row.
     */
    static View row(ListView list, String title) {
        AppHarness.await(() -> {
            if (shown(list, title) != null) {
                return true;
            }
            // shown only searches children that are laid out now, so a loaded item that is off
            // screen is brought into view by selecting its adapter position. If several items
            // share the title, the last match is the one selected.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof ExpertForecast && title.equals(((ExpertForecast) item).comTitle)) {
                    list.setSelection(i);
                }
            }
            return false;
        });
        // The await has already seen a match, so this searches the current children again and
        // returns the row bound at this moment.
        return shown(list, title);
    }

    private static View shown(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // texts gives a list of strings, and contains compares whole strings, so a row matches
            // only when one of its texts equals the title exactly.
            if (AppHarness.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Clicks the view with the id in the row of the forecast with the title. */
    static void tap(ListView list, String title, int id) {
        row(list, title).findViewById(id).performClick();
    }
}
