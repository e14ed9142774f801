/*
 * Opens a tapped banner ad: it looks up the tapped position in the bound list and starts
 * WebViewActivity with that ad's adUrl.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.content.Intent;

import com.oblatix.footballlotterymaster.model.AdBelow;
import com.oblatix.footballlotterymaster.views.activity.WebViewActivity;

import java.util.List;

class AdItemClickListener implements com.bigkoo.convenientbanner.listener.OnItemClickListener {
    final AdBelowBanner owner;

    final List<AdBelow> data;

    AdItemClickListener(AdBelowBanner banner, List<AdBelow> list) {
        owner = banner;
        data = list;
    }

    @Override
    public void onItemClick(int position) {
        // An empty adUrl makes the tap do nothing; otherwise the URL travels in the "url" extra.
        if (data.get(position).adUrl.length() > 0)
            owner.context.startActivity(new Intent(owner.context, WebViewActivity.class).putExtra("url", data.get(position).adUrl));
    }
}
