/*
 * Click listener for IndexFragment that builds a new CouponDialog on the fragment's activity and
 * shows it on every click, keeping no state between clicks.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.view.View;

import com.oblatix.footballlotterymaster.ui.widget.CouponDialog;

class ShowDialogClickListener implements View.OnClickListener {

    final IndexFragment fragment;
    ShowDialogClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new CouponDialog.CouponDialogBuilder(fragment.getActivity())
                .build().show();
    }
}
