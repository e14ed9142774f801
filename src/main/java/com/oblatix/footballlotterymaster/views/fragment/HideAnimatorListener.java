/*
 * When the hide animation ends, this sets the shared static red bag image to 30% opacity and
 * records animState 2. ShowAnimatorListener sets the same field to 1 when the show animation ends.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HideAnimatorListener extends AnimatorListenerAdapter {
    final IndexFragment fragment;

    HideAnimatorListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        IndexFragment.redBagImage.setAlpha(0.3f);
        fragment.animState = 2;
    }
}
