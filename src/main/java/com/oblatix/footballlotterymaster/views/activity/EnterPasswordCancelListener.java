/*
 * On click, sets result 0, which Android treats as RESULT_CANCELED, on the password activity and
 * finishes it.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class EnterPasswordCancelListener
  implements View.OnClickListener
{
  final EnterPasswordActivity activity;

  EnterPasswordCancelListener(EnterPasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    activity.setResult(0);
    activity.finish();
  }
}
