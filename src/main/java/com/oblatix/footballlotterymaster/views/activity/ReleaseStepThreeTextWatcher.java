/*
 * Watches the price field on the step-three screen and acts only after each change to its text.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ReleaseStepThreeTextWatcher implements TextWatcher {
    final ReleaseForecastStepThreeActivity activity;

    ReleaseStepThreeTextWatcher(ReleaseForecastStepThreeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty price calls selectPriceBox with null. Clearing the field does nothing, so
        // the box selection is left as it was.
        if (activity.priceEdt.getText().toString().length() > 0)
            activity.selectPriceBox(null);
    }
}
