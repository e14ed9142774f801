/*
 * On click, sets result 0, Android's RESULT_CANCELED, on the verify activity and then finishes it.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class EnterVerifyCancelListener
  implements View.OnClickListener
{
  final EnterVerifyActivity activity;

  EnterVerifyCancelListener(EnterVerifyActivity activity)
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
