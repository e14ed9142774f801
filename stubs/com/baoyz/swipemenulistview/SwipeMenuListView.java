// Small replacement, written for this project from its callers, for SwipeMenuListView of the
// SwipeMenuListView library (com.baoyz.swipemenulistview), which no registry here serves.
// A ListView usable from layout XML whose rows open a menu on a horizontal swipe: each row view
// from the adapter is wrapped in a horizontal layout that ends in the row's menu buttons (made by
// the SwipeMenuCreator), hidden until a swipe to the left shows them; a swipe to the right or a
// touch on another row hides them. A tap on a button tells the OnMenuItemClickListener the row
// position (in the adapter, headers not counted) and the button index; the menu closes unless the
// listener returns true. Opening and closing are not animated.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnSwipeListener onSwipeListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private MenuRow touchedRow;
    private boolean swiping;
    private int openPosition = -1;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    /** Accepted for the callers; menus here close at once, so there is nothing to interpolate. */
    public void setCloseInterpolator(Interpolator interpolator) {
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            int position = pointToPosition((int) downX, (int) downY);
            View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            touchedRow = child instanceof MenuRow ? (MenuRow) child : null;
            if (openPosition != -1 && (touchedRow == null || touchedRow.position != openPosition)) {
                closeMenu();
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (startSwipe(ev)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Any leftward end past the touch slop opens the menu here; the library opens
                    // it only after a fling or a drag over half the menu's width, and otherwise
                    // closes it.
                    if (ev.getX() < downX) {
                        closeMenu();
                        openPosition = touchedRow.position;
                        touchedRow.setOpen(true);
                    } else {
                        closeMenu();
                    }
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipeEnd(touchedRow.position);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** True while a horizontal swipe on a row goes on; starts one once the finger has moved far enough sideways. */
    private boolean startSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        if (swiping || touchedRow == null || dx <= touchSlop || dx <= Math.abs(ev.getY() - downY)) {
            return swiping;
        }
        swiping = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        if (onSwipeListener != null) {
            onSwipeListener.onSwipeStart(touchedRow.position);
        }
        return true;
    }

    private void closeMenu() {
        openPosition = -1;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof MenuRow) {
                ((MenuRow) getChildAt(i)).setOpen(false);
            }
        }
    }

    /** A row: the adapter's view, then the menu buttons (hidden while the menu is closed). */
    private class MenuRow extends LinearLayout {
        final SwipeMenu menu;
        View content;
        int position;

        MenuRow(SwipeMenu menu) {
            super(menu.getContext());
            this.menu = menu;
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView button = new TextView(menu.getContext());
                button.setBackground(item.getBackground());
                button.setText(item.getTitle());
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.getTitleSize());
                button.setTextColor(item.getTitleColor());
                button.setGravity(Gravity.CENTER);
                button.setVisibility(GONE);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMenuItemClickListener == null
                                || !onMenuItemClickListener.onMenuItemClick(position, MenuRow.this.menu, index)) {
                            closeMenu();
                        }
                    }
                });
                addView(button, new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
        }

        void setContent(View view) {
            if (content != view) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                addView(view, 0, new LayoutParams(0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height, 1));
            }
        }

        /**
         * The shown buttons sit beside the content, which keeps weight 1 and so narrows, while the
         * library slides the content aside to uncover the menu.
         */
        void setOpen(boolean open) {
            for (int i = 1; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(open ? VISIBLE : GONE);
            }
        }
    }

    /** Hands the rows of the callers' adapter out wrapped in MenuRows. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : null;
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            if (row == null) {
                SwipeMenu menu = new SwipeMenu(getContext());
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new MenuRow(menu);
            }
            row.setContent(content);
            row.position = position;
            row.setOpen(position == openPosition);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
