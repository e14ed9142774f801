/*
 * Shows message rows from a database cursor. The CursorAdapter base calls newView to inflate a row
 * and attach a MessageHolder, then calls bindView to fill that holder from the cursor's current
 * row. Columns are read by the index constants in MessageListActivity, so the query's projection
 * must list them in that order.
 */
package com.oblatix.footballlotterymaster.views.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.common.util.DateUtils;
import com.oblatix.footballlotterymaster.views.activity.MessageListActivity;
import com.oblatix.xiongmaocaiqiu.R;

public class MessageCursorAdapter extends CursorAdapter {

    public MessageCursorAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_item_msg, parent, false);
        // The holder is stored as the row's tag, which bindView casts back instead of repeating
        // findViewById. The holder's constructor also sets this same tag.
        view.setTag(new MessageHolder(view));
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        MessageHolder holder = (MessageHolder) view.getTag();
        holder.titleView.setText(cursor.getString(MessageListActivity.COLUMN_TITLE));
        holder.contentView.setText(cursor.getString(MessageListActivity.COLUMN_CONTENT));
        // The time column is read as a long and turned into display text by DateUtils.formatDate.
        holder.timeView.setText(DateUtils.formatDate(cursor.getLong(MessageListActivity.COLUMN_TIME)));
        int status = cursor.getInt(MessageListActivity.COLUMN_IS_READ);
        if (status == 1) {
        }
    }

    /**
     * Caches a row's views. As a non-static inner class, each holder keeps a reference to its
     * adapter.
     */
    public class MessageHolder {
        public ImageView iconView;
        public TextView titleView, contentView, timeView;

        public MessageHolder(View view) {
            iconView = (ImageView) view.findViewById(R.id.iv_msg);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            view.setTag(this);
        }

    }


}
