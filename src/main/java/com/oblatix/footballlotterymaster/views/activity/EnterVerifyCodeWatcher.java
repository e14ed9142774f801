/*
 * Enables the next button only while the code field holds exactly 4 characters, rechecked after
 * each edit.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.text.Editable;
import android.text.TextWatcher;

class EnterVerifyCodeWatcher
  implements TextWatcher
{
  final EnterVerifyActivity activity;

  EnterVerifyCodeWatcher(EnterVerifyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable s)
  {
    // The field is read rather than s, and a fifth character disables the button again.
    if (activity.codeEdit.getText().toString().length() == 4)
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
