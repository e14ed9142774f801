/*
 * Shows short custom toasts at the bottom or centre of the screen, reusing one Toast. Each show
 * call inflates a fresh common_toast view holding the message, sets it on the Toast, sets gravity
 * and shows it; the Res variants first load the text from a string resource.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.oblatix.xiongmaocaiqiu.R;

/**
 * 自定义显示toast
 */
public class ToastHelper {
    private Context context;
    private Toast toast;

    public ToastHelper(Context context) {
        this.context = context;
        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);

    }

    public void showAtBottom(String value) {
        buildView(value);
        // The offset from the bottom comes from the toast_y dimension, converted to whole pixels.
        toast.setGravity(Gravity.BOTTOM, 0, context.getResources().getDimensionPixelOffset(R.dimen.toast_y));
        toast.show();

    }

    public void showAtBottomRes(int resId) {
        buildViewRes(resId);
        toast.setGravity(Gravity.BOTTOM, 0, context.getResources().getDimensionPixelOffset(R.dimen.toast_y));
        toast.show();
    }

    public void showAtCenterRes(int resId) {

        buildViewRes(resId);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showAtCenter(String value) {

        buildView(value);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void buildView(CharSequence message) {
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout root's own layout parameters are not applied.
        View layout = inflate.inflate(R.layout.common_toast, null);
        TextView text = (TextView) layout.findViewById(R.id.message);
        text.setText(message);
        toast.setView(layout);
    }

    private void buildViewRes(int messageRes) {
        // getText keeps any styling in the resource, unlike getString.
        CharSequence message = context.getResources().getText(messageRes);
        buildView(message);
    }
}
