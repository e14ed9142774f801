/*
 * Builds the coupon popup from a Dialog subclass whose nested builder inflates the popup layout,
 * styles it and wires its two buttons. Callers create the builder with a context and call build
 * for each dialog. Build stores the found views in the builder's fields. It then hands the builder
 * and the new dialog to the cancel and use listeners, which dismiss that same dialog.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.xiongmaocaiqiu.R;

public class CouponDialog extends Dialog {

    public CouponDialog(Context context) {
        super(context);
    }

    public CouponDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class CouponDialogBuilder {
        /**
         * Package-visible because CouponUseClickListener starts its activity from this context.
         */
        Context context;
        private Button useButton;
        private ImageView cancelView;
        private TextView oldPriceView;

        /**
         * Creates a builder for the given context.
         *
         * @param context
         */
        public CouponDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Create the custom dialog
         */
        public CouponDialog build() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            CouponDialog dialog = new CouponDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_activity, null);
            useButton = (Button) layout.findViewById(R.id.btn_use);
            oldPriceView = (TextView) layout.findViewById(R.id.tv_oldPrice);
            // The strike-through is set on the view's paint, so it applies to whatever text the
            // layout or later code puts in this view.
            oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            cancelView = (ImageView) layout.findViewById(R.id.cancel);

            // Both listeners receive the dialog instance created above, so either click closes
            // exactly this dialog.
            cancelView.setOnClickListener(new CouponCancelClickListener(this, dialog));
            useButton.setOnClickListener(new CouponUseClickListener(this, dialog));

            new DisplayMetrics();

            dialog.addContentView(layout, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);
            // Touches outside the dialog are ignored, which leaves the cancel icon and the use
            // button as the ways this code closes it.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
