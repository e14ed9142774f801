/*
 * Shows a row of indicator items, one child per page, with at most one marked selected. The count
 * and item layout come from XML attributes at construction; setCountAndSelect rebuilds the
 * children when the count changes, and setSelect moves the selection.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.oblatix.footballlotterymaster.AppResources.Styleables;
import com.oblatix.xiongmaocaiqiu.R;

public class IndicatorView extends FrameLayout {
    private static final int NONE = -1;

    private LinearLayout container;
    private int itemLayoutId;
    /**
     * NONE (-1) when empty or just rebuilt, so the next setSelect is not skipped.
     */
    private int selectedIndex = NONE;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.indicator_view, this);
        container = (LinearLayout) findViewById(R.id.layout);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                Styleables.IndicatorView);
        int count = ta.getInt(0, 0);
        // Index 0 holds the item count, default 0, and index 1 the item layout, default
        // index_ad_point.
        itemLayoutId = ta.getResourceId(1, R.layout.index_ad_point);
        ta.recycle();
        for (int i = 0; i < count; i++) {
            inflate(context, itemLayoutId, container);
        }
        if (count > 0) {
            container.getChildAt(0).setSelected(true);
            selectedIndex = 0;
        }
    }

    public void setCountAndSelect(int count, int index) {
        // The count-0 branch below is reached only with a negative index: setCountAndSelect(0, -1)
        // clears the row, while (0, 0) returns here and changes nothing.
        if (count < 0 || count <= index) {
            return;
        }
        if (count == 0) {
            selectedIndex = NONE;
            container.removeAllViews();
            return;
        }
        if (container.getChildCount() != count) {
            // New children start unselected, so the old index is dropped; otherwise setSelect
            // would skip it as already selected.
            selectedIndex = NONE;
            container.removeAllViews();
            for (int i = 0; i < count; i++) {
                inflate(getContext(), itemLayoutId, container);
            }

        }
        setSelect(index);
    }

    public void setSelect(int index) {

        if (index == selectedIndex) {
            return;
        }
        int childCount = container.getChildCount();
        // Indexes past the last child are ignored.
        if (index >= childCount) {
            return;
        }
        if (selectedIndex >= 0 && selectedIndex < childCount) {
            container.getChildAt(selectedIndex).setSelected(false);
        }
        container.getChildAt(index).setSelected(true);
        selectedIndex = index;

    }

}
