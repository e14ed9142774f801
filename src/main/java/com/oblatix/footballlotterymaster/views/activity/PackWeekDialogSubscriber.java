/*
 * Handles a package reply for PackWeekActivity without holding an activity reference, reading the
 * static PackWeekActivity.instance and packageType instead. With code 0 and retType 1 it shows
 * MyDialog with flag 2 and the current type. Code 0 with another retType does nothing, a non-zero
 * code shows a failure toast, and a failed request is ignored.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.PackageList;
import com.oblatix.footballlotterymaster.views.fragment.MyDialog;

final class PackWeekDialogSubscriber extends rx.Subscriber {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        HttpResult<PackageList> res = (HttpResult<PackageList>) o;
        handleResult(res);
    }

    public void handleResult(HttpResult<PackageList> res) {
        if (res.header.retResult.retCode == 0) {
            if (res.body.retType == 1) {
                DialogFragment d = new MyDialog();
                Bundle b = new Bundle();
                b.putInt("flag", 2);
                b.putInt("type", PackWeekActivity.packageType);
                d.setArguments(b);
                // instance must still refer to a live activity, because its fragment manager hosts
                // the dialog.
                d.show(PackWeekActivity.instance.getSupportFragmentManager(), "MyDialog");
            }
        } else {
            Toast.makeText(PackWeekActivity.instance, "操作失败，请重试！", Toast.LENGTH_SHORT).show();
        }
    }
}
