/*
 * Immutable carrier of the three onActivityResult arguments, passed on unchanged; data may be
 * null, as Android passes null when a result has no Intent.
 */
package com.oblatix.footballlotterymaster.event;

import android.content.Intent;

/**
 * MainActivity.onActivityResult passed on to its fragments (RechargeFragment reads the pay result).
 */
public class ActivityResultEvent {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
