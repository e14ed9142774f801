/*
 * Builds and shows short toasts that use the common_toast layout instead of the platform's default
 * toast view. They appear either at the default position or centered on screen. Each show method
 * calls the matching make method and shows the result at once. The make methods that take a
 * resource id turn it into text through the context, then reuse the CharSequence versions, so both
 * paths share one layout.
 */
package com.oblatix.footballlotterymaster.common.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.oblatix.xiongmaocaiqiu.R;

public class ToastUtils {

    public static void showToast(Context context, String tips) {
        makeToast(context, tips).show();
    }

    public static void showToast(Context context, int resId) {
        makeToast(context, resId).show();
    }

    public static void showCenteredToast(Context context, String tips) {
        makeCenteredToast(context, tips).show();
    }

    public static void showCenteredToast(Context context, int resId) {
        makeCenteredToast(context, resId).show();
    }


    /**
     * Inflates common_toast with no parent and puts the tips into its message TextView. The layout
     * must contain a view with that id, or findViewById returns null and setText throws.
     */
    public static Toast makeToast(Context context, CharSequence tips) {
        Toast toast = new Toast(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastView = inflater.inflate(R.layout.common_toast, null);
        TextView tv = (TextView) toastView.findViewById(R.id.message);
        tv.setText(tips);
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }

    public static Toast makeToast(Context context, int resId) {
        return makeToast(context, context.getText(resId));
    }

    public static Toast makeCenteredToast(Context context, CharSequence tips) {
        Toast toast = new Toast(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastView = inflater.inflate(R.layout.common_toast, null);
        TextView tv = (TextView) toastView.findViewById(R.id.message);
        tv.setText(tips);
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        // The only difference from makeToast is this step, which centers the toast on screen with
        // zero x and y offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    public static Toast makeCenteredToast(Context context, int resId) {
        return makeCenteredToast(context, context.getText(resId));
    }
}
