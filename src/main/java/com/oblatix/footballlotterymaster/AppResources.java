package com.oblatix.footballlotterymaster;

import com.oblatix.xiongmaocaiqiu.R;

/**
 * Resource tables the code reads by position.
 */
public class AppResources {

    /**
     * Attribute arrays for obtainStyledAttributes; the position of an attribute in its array is the
     * index the widget reads it at (attributes declared in res/values/attrs.xml).
     */
    public static class Styleables {

        /** 0 name (text), 1 icon (drawable), 2 showCount (boolean), 3 count (text). */
        public static final int[] MineItem = {R.attr.name, R.attr.icon, R.attr.showCount, R.attr.count};

        /** 0 name (text), 1 detail (text). */
        public static final int[] AccountItem = {R.attr.name, R.attr.detail};

        /** 0 pointCount (number of points), 1 pointLayout (layout of one point). */
        public static final int[] IndicatorView = {R.attr.pointCount, R.attr.pointLayout};
    }
}
