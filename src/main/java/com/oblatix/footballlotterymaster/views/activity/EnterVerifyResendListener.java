/*
 * Click listener that asks the verify activity to send the verification code again through
 * sendVerifyCode.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class EnterVerifyResendListener
  implements View.OnClickListener
{
  final EnterVerifyActivity activity;

  EnterVerifyResendListener(EnterVerifyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    activity.sendVerifyCode();
  }
}
