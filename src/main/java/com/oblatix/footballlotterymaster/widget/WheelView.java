/*
 * A ScrollView holding one vertical LinearLayout of fixed-height rows built by a
 * WheelArrayAdapter, with currentItem always naming the row under the middle band. fillRows
 * rebuilds the rows whenever the adapter or the visible count changes. Scroll offset and selection
 * stay linked by y = currentItem * itemHeight. Lifting the finger sets settling; each later scroll
 * step then re-posts snapTask, which slides to the chosen row once scrolling has been quiet for
 * 100 ms.
 */
package com.oblatix.footballlotterymaster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.oblatix.footballlotterymaster.widget.adapter.WheelArrayAdapter;

/**
 * A vertical picker: the rows of its adapter scroll past the marked middle row, and the row in the
 * middle is the current item. It is visibleItems rows high (odd numbers centre best).
 */
public class WheelView extends ScrollView {

    private final LinearLayout rows;
    private final Paint linePaint = new Paint();
    /**
     * Row height in pixels, 40 dp rounded: at density 2.0, 40*2+0.5 = 80.5, which is cast to 80.
     */
    private final int itemHeight;
    private int visibleItems = 5;
    private int currentItem;
    private WheelArrayAdapter<?> adapter;
    /**
     * True from finger up or cancel until snapTask runs or a new touch starts; only while it is
     * true do scroll changes reschedule the snap.
     */
    private boolean settling;

    /**
     * Runs once the scrolling has stopped and moves the nearest row into the middle.
     */
    private final Runnable snapTask = new Runnable() {
        @Override
        public void run() {
            settling = false;
            // The target y is index times itemHeight, because the top padding puts row 0 in the
            // middle band at scroll 0, row 1 at itemHeight, and so on.
            smoothScrollTo(0, currentItem * itemHeight);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density + 0.5f);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setWillNotDraw(false);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        fillRows();
    }

    public void setViewAdapter(WheelArrayAdapter<?> adapter) {
        this.adapter = adapter;
        fillRows();
    }

    /**
     * Selects the row at index (kept within the rows) and puts it in the middle.
     */
    public void setCurrentItem(int index) {
        // Clamped to 0..count-1; with no adapter or no items, count-1 is -1, min gives -1 and max
        // lifts it to 0.
        currentItem = Math.max(0, Math.min(index, getItemsCount() - 1));
        scrollTo(0, currentItem * itemHeight);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Blank space above the first and below the last row lets both reach the middle.
     */
    private void fillRows() {
        rows.removeAllViews();
        // Integer division: 5 visible rows give 2 rows of padding on each side, and 4 also give 2.
        int padding = visibleItems / 2 * itemHeight;
        rows.setPadding(0, padding, 0, padding);
        for (int i = 0; i < getItemsCount(); i++) {
            rows.addView(adapter.getItem(i, itemHeight));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly visibleItems rows whatever the parent offers; for
        // example, 5 x 80 = 400 px.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(visibleItems * itemHeight, MeasureSpec.EXACTLY));
    }

    /**
     * A row chosen before the first layout could not be scrolled to yet.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollTo(0, currentItem * itemHeight);
    }

    /**
     * The row in the middle follows the scrolling; after the finger lifts (and any fling ends)
     * the wheel settles on it.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Picks the row nearest the scroll offset: with itemHeight 80, t = 130 gives 1.625, which
        // rounds to 2.
        currentItem = Math.max(0, Math.min(Math.round((float) t / itemHeight), getItemsCount() - 1));
        if (settling) {
            removeCallbacks(snapTask);
            // Each scroll step pushes the snap back, so it fires 100 ms after the last movement of
            // a fling.
            postDelayed(snapTask, 100);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            settling = false;
            removeCallbacks(snapTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            settling = true;
            removeCallbacks(snapTask);
            postDelayed(snapTask, 100);
        }
        return handled;
    }

    /**
     * Two lines mark the middle row.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Adds the scroll offset because the canvas is in content coordinates, so the band stays
        // fixed on screen while the rows move.
        int top = getScrollY() + visibleItems / 2 * itemHeight;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }
}
