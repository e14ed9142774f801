/*
 * Fills AlterPasswordActivity's three password fields from the views with ids edt_oldPwd,
 * edt_newPwd and edt_rePwd, casting each to EditText. An id that is not found leaves its field
 * null. unbind sets all three back to null so the activity keeps no view references after
 * unbinding.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.oblatix.xiongmaocaiqiu.R;

public class AlterPasswordActivity$$ViewBinder<T extends com.oblatix.footballlotterymaster.views.activity.AlterPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.edt_oldPwd, null);
    target.edtOldPwd = finder.castView(view, R.id.edt_oldPwd, "field 'edtOldPwd'");
    view = finder.findOptionalView(source, R.id.edt_newPwd, null);
    target.edtNewPwd = finder.castView(view, R.id.edt_newPwd, "field 'edtNewPwd'");
    view = finder.findOptionalView(source, R.id.edt_rePwd, null);
    target.edtRePwd = finder.castView(view, R.id.edt_rePwd, "field 'edtRePwd'");
  }

  @Override public void unbind(T target) {
    target.edtOldPwd = null;
    target.edtNewPwd = null;
    target.edtRePwd = null;
  }
}
