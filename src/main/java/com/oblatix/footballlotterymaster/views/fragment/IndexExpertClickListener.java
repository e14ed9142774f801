/*
 * Item click handler for the index page's recommended experts. It hides the clicked row's unread
 * badge at once, then opens the expert detail screen for the expert at that position in
 * recommendedExperts, passing its userId as "id" and "flag" as "0".
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.model.Expert;
import com.oblatix.footballlotterymaster.views.activity.ExpertDetailActivity;
import com.oblatix.xiongmaocaiqiu.R;

class IndexExpertClickListener implements AdapterView.OnItemClickListener {
    final IndexFragment fragment;

    IndexExpertClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row layout must contain an R.id.unread TextView, or this call returns null and
        // setVisibility fails.
        TextView unreadText = (TextView) view.findViewById(R.id.unread);
        unreadText.setVisibility(View.GONE);

        Expert expert = fragment.recommendedExperts.get(position);
        fragment.startActivity(new Intent(fragment.getActivity(), ExpertDetailActivity.class).putExtra("id", expert.userId).putExtra("flag", "0"));
    }
}
