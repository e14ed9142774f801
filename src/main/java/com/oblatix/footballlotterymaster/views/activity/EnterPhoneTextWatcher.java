package com.oblatix.footballlotterymaster.views.activity;

import android.text.Editable;
import android.text.TextWatcher;

class EnterPhoneTextWatcher
  implements TextWatcher
{
  final EnterPhoneActivity activity;

  EnterPhoneTextWatcher(EnterPhoneActivity paramEnterPhoneActivity)
  {
    activity = paramEnterPhoneActivity;
  }

  @Override
  public void afterTextChanged(Editable arg0)
  {
    // Next is enabled only at exactly 11 characters. The length is read from the field itself, not
    // from the Editable passed in.
    if (activity.phoneEdit.getText().toString().length() == 11)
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
