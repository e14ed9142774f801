/*
 * Receives the push alias result and hands it to the activity's handler as MSG_ALIAS_SET for code
 * 0 or MSG_ALIAS_FAILED otherwise. The handler then does the UI work.
 */
package com.oblatix.footballlotterymaster.views.activity;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class EnterPasswordTagAliasCallback
  implements TagAliasCallback
{
  final EnterPasswordActivity activity;

  EnterPasswordTagAliasCallback(EnterPasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void gotResult(int responseCode, String alias, Set<String> tags)
  {
    // Progress turns on here and stays on until the handler processes the posted message.
    activity.showProgress(true);
    switch (responseCode)
    {
    default:
      activity.handler.sendEmptyMessage(EnterPasswordActivity.MSG_ALIAS_FAILED);
      break;
    case 0:
      activity.handler.sendEmptyMessage(EnterPasswordActivity.MSG_ALIAS_SET);
    }
  }
}
