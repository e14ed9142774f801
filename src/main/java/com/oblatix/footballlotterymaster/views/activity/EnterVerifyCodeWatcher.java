package com.oblatix.footballlotterymaster.views.activity;

import android.text.Editable;
import android.text.TextWatcher;

class EnterVerifyCodeWatcher
  implements TextWatcher
{
  final EnterVerifyActivity activity;

  EnterVerifyCodeWatcher(EnterVerifyActivity paramEnterVerifyActivity)
  {
    activity = paramEnterVerifyActivity;
  }

  @Override
  public void afterTextChanged(Editable arg0)
  {
    // Next is enabled only at exactly 4 characters; shorter or longer input disables it.
    if (activity.codeEdit.getText().toString().length() == 4)
    {
      activity.nextButton.setEnabled(true);
      return;
    }
    activity.nextButton.setEnabled(false);
  }

  @Override
  public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
  {
  }

  @Override
  public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
  {
  }
}
