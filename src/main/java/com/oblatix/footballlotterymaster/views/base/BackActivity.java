/*
 * Base activity that shows the action bar's up arrow when an action bar exists, and treats the
 * home item as a back press. Other menu items fall through to the superclass.
 */
package com.oblatix.footballlotterymaster.views.base;

import android.os.Bundle;
import android.view.MenuItem;

public abstract class BackActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//setup用户界面
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		switch (item.getItemId()) {
		case android.R.id.home:
			this.onBackPressed();
			handled = true;
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
}
