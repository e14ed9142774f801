package com.oblatix.footballlotterymaster.views.activity;

import android.os.Handler;
import android.os.Message;

import com.oblatix.footballlotterymaster.event.LoggedInEvent;
import org.greenrobot.eventbus.EventBus;

class EnterPasswordHandler extends Handler
{
	final EnterPasswordActivity activity;

	EnterPasswordHandler(EnterPasswordActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// The tag/alias callback sends MSG_ALIAS_SET for result code 0 and MSG_ALIAS_FAILED for any
		// other code. Both cases hide the progress it showed.
		switch (msg.what)
		{
		default:
			break;
		case EnterPasswordActivity.MSG_ALIAS_SET:
			activity.showProgress(false);
			// Result 2 marks success here; the cancel button returns 0.
			activity.setResult(2);
			EventBus.getDefault().post(new LoggedInEvent());
			activity.finish();
			break;
		case EnterPasswordActivity.MSG_ALIAS_FAILED:
			activity.showProgress(false);
			activity.showToast("登录失败");
		}
	}
}
