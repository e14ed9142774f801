/*
 * When the show animation ends, this restores the shared static red bag image to full opacity and
 * records animState 1. HideAnimatorListener sets the same field to 2.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowAnimatorListener extends AnimatorListenerAdapter {
    final IndexFragment fragment;

    ShowAnimatorListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        IndexFragment.redBagImage.setAlpha(1.0f);
        fragment.animState = 1;
    }
}
