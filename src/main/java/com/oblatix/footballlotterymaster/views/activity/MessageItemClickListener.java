/*
 * Opens MessageDetailActivity for the tapped row of MessageListActivity's cursor-backed list,
 * passing that row's message id as the "mess_id" extra.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

	final MessageListActivity activity;

	MessageItemClickListener(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Cursor cursor = activity.adapter.getCursor();
		// This moves the adapter's own cursor, so the cursor stays at the tapped row after the
		// click.
		cursor.moveToPosition(position);
		// COLUMN_MESSAGE_ID must hold the message id passed as "mess_id".
		String messId = cursor.getString(MessageListActivity.COLUMN_MESSAGE_ID);
		activity.startActivity(new Intent(activity, MessageDetailActivity.class)
				.putExtra("mess_id", messId));
	}
}
