/*
 * Item click handler for the fragment's expert list. The clicked position indexes the fragment's
 * experts list, and that expert's userId is passed as the "id" extra to the expert detail screen.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblatix.footballlotterymaster.model.Expert;
import com.oblatix.footballlotterymaster.views.activity.ExpertDetailActivity;

class ExpertListClickListener implements AdapterView.OnItemClickListener {
    final ExpertFragment fragment;

    ExpertListClickListener(ExpertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Expert expert = fragment.experts.get(position);
        fragment.startActivity(new Intent(fragment.getActivity(), ExpertDetailActivity.class).putExtra("id", expert.userId));
    }
}
