/*
 * Supplies WheelView with its row count and with a fresh, centred, single-line TextView for each
 * index. The text is String.valueOf of the array element, so a null element shows as "null".
 */
package com.oblatix.footballlotterymaster.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The items of a WheelView, one text row per array element.
 */
public class WheelArrayAdapter<T> {

    private final Context context;
    private final T[] items;

    public WheelArrayAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    /**
     * A row of the given height showing the item's text.
     */
    public View getItem(int index, int height) {
        TextView textView = new TextView(context);
        textView.setText(String.valueOf(items[index]));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        textView.setSingleLine(true);
        // The height comes from WheelView's itemHeight, so every row matches the wheel's snapping
        // step.
        textView.setHeight(height);
        return textView;
    }
}
