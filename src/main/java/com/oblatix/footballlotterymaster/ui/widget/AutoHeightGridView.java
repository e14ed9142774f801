/*
 * Lets a GridView whose layout height is wrap_content grow to fit all of its rows rather than
 * scroll inside a bounded height.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.GridView;

public class AutoHeightGridView extends GridView {

    public AutoHeightGridView(Context context) {
        super(context);
    }

    public AutoHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHeightGridView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AutoHeightGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * For wrap_content the parent's height spec becomes AT_MOST with size Integer.MAX_VALUE >> 2 =
     * 536870911, far beyond any screen yet small enough for MeasureSpec's size bits, since its top
     * two bits hold the mode; GridView then measures every row. Any other height keeps the
     * parent's spec.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 自定义高为内容高
        if (getLayoutParams() != null
                && getLayoutParams().height == LayoutParams.WRAP_CONTENT)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE
                    >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
