/*
 * On click, sets result 1 on the phone activity and finishes it. 1 is RESULT_FIRST_USER, not the
 * cancel code 0.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class EnterPhoneCancelListener
  implements View.OnClickListener
{
  final EnterPhoneActivity activity;

  EnterPhoneCancelListener(EnterPhoneActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    activity.setResult(1);
    activity.finish();
  }
}
