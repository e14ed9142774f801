/*
 * Declares a helper built from a fragment, its root view and a layout inflater.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

public class FragmentHelper {
    private Fragment fragment;
    public FragmentHelper(Fragment fragment, View view, LayoutInflater inflater){

    }
}
