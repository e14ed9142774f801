/*
 * On click, opens RewardActivity for the current expert with expertId under the expert_id extra. A
 * user who is not logged in is sent to login instead.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.view.View;

import com.oblatix.footballlotterymaster.common.util.CommonUtil;
import com.oblatix.footballlotterymaster.model.User;

class ExpertDetailRewardListener
  implements View.OnClickListener
{
  final ExpertDetailActivity activity;

  ExpertDetailRewardListener(ExpertDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    if (!User.isLogin())
    {
      CommonUtil.gotoLogin(activity);
      return;
    }
    activity.startActivity(new Intent(activity, RewardActivity.class).putExtra("expert_id", activity.expertId));
  }
}
