/*
 * Holds the ticker state that VerticalScrollTask reads and a Handler that schedules it.
 * startScroll resets that state and runs the task at once, attaching reschedules it after three
 * seconds, and detaching cancels it. setList only stores the list, so startScroll must follow for
 * new texts to show.
 */
package com.oblatix.footballlotterymaster.common.util;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The notice ticker: two stacked TextViews (the first two children, as in list_header_index)
 * take turns showing the texts of the list, sliding up every three seconds (VerticalScrollTask).
 */
public class VerticalScrollView extends FrameLayout {

    boolean running;
    int index;
    List<String> list;
    TextView firstBanner;
    TextView secondBanner;
    // translationY from/to of the first banner and the second for the next run; scrollDistance is
    // the view's height.
    float firstFromY, firstToY, secondFromY, secondToY, scrollDistance;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view.
     */
    Handler handler = new Handler();
    /**
     * One task instance, so removeCallbacks can cancel every pending run of it.
     */
    Runnable scrollTask = new VerticalScrollTask(this);

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Set only when the view is inflated from XML; the first two children must be TextViews or
        // the cast fails.
        firstBanner = (TextView) getChildAt(0);
        secondBanner = (TextView) getChildAt(1);
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    /**
     * Starts again from the first text, which shows at once; the second banner waits below.
     */
    public void startScroll() {
        // Cancelling first keeps repeated calls from queuing the task twice.
        handler.removeCallbacks(scrollTask);
        if (list == null || list.isEmpty()) {
            return;
        }
        running = false;
        index = 0;
        // Read now, so the view must already be laid out; before layout the height is 0 and both
        // banners sit at 0.
        scrollDistance = getHeight();
        firstFromY = 0;
        firstToY = 0;
        secondFromY = scrollDistance;
        secondToY = scrollDistance;
        firstBanner.setTranslationY(0);
        secondBanner.setTranslationY(scrollDistance);
        handler.post(scrollTask);
    }

    /**
     * The ticker pauses while the view is off screen (e.g. the list header scrolled away).
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (list != null && !list.isEmpty()) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
