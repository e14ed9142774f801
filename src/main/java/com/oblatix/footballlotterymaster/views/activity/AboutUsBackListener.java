/*
 * Finishes the held AboutUsActivity whenever the view this listener is attached to is clicked.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class AboutUsBackListener
  implements View.OnClickListener
{
  final AboutUsActivity activity;

  AboutUsBackListener(AboutUsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    activity.finish();
  }
}
