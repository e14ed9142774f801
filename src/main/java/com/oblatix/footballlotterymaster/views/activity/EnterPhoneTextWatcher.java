/*
 * Enables the next button only while the phone field holds exactly 11 characters, rechecked after
 * every edit.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.text.Editable;
import android.text.TextWatcher;

class EnterPhoneTextWatcher
  implements TextWatcher
{
  final EnterPhoneActivity activity;

  EnterPhoneTextWatcher(EnterPhoneActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable s)
  {
    // The length counts any characters, not only digits. 10 or 12 characters both leave the button
    // disabled.
    if (activity.phoneEdit.getText().toString().length() == 11)
    {
      activity.nextButton.setEnabled(true);
      return;
    }
    activity.nextButton.setEnabled(false);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
