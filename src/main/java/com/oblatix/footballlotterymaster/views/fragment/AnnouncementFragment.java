/*
 * Shows a title-less dialog whose only text comes from the "content" argument; the caller must put
 * that string in the arguments Bundle before showing the dialog.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.oblatix.xiongmaocaiqiu.R;

public class AnnouncementFragment extends DialogFragment{
    private String content;
    private TextView contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must not be null here, so the dialog has to be created with setArguments.
        content = getArguments().getString("content");
        // The title bar is removed here, before the view is returned and the dialog shows its
        // content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.fragment_announcement, container, false);
        contentView = (TextView)rootView.findViewById(R.id.tv_content);
        contentView.setText(content);
        return rootView;
    }
}
