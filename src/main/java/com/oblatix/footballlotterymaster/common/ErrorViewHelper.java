/*
 * Switches one blank view between hidden, an empty-data message and a tappable error message. Both
 * messages go through show, which writes into the first TextView that findText reaches and then
 * sets the click handler and visibility together.
 */
package com.oblatix.footballlotterymaster.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Drives the blank view of a list screen (blankLayout): hidden while there is data, "no data"
 * when the list is empty, "load failed, tap to retry" after a network error.
 */
public class ErrorViewHelper {

    public static void hide(View blankView) {
        blankView.setVisibility(View.GONE);
    }

    public static void showEmpty(View blankView) {
        show(blankView, "暂无数据", null);
    }

    /**
     * A tap on the blank view runs retryListener.
     */
    public static void showNetworkError(View blankView, View.OnClickListener retryListener) {
        show(blankView, "加载失败，点击重试", retryListener);
    }

    private static void show(View blankView, String message, View.OnClickListener listener) {
        TextView textView = findText(blankView);
        // A blank view with no TextView anywhere still becomes visible and gets its click state;
        // only the text is skipped.
        if (textView != null) {
            textView.setText(message);
        }
        blankView.setOnClickListener(listener);
        // An empty list is not clickable; setOnClickListener(null) alone leaves it clickable.
        blankView.setClickable(listener != null);
        blankView.setVisibility(View.VISIBLE);
    }

    /**
     * The blank view itself when it is a TextView, else its first TextView inside.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first in child order, so a TextView nested in the first child wins over a
            // later direct child.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView child = findText(group.getChildAt(i));
                if (child != null) {
                    return child;
                }
            }
        }
        // Null when neither this view nor any descendant is a TextView.
        return null;
    }
}
