/*
 * Connects AlterNameActivity's edtName field to the view with id edt_name inside the given source,
 * and unbind clears it again. findOptionalView returns null instead of failing when the id is
 * absent, which is why the field is marked @Nullable.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.oblatix.xiongmaocaiqiu.R;

public class AlterNameActivity$$ViewBinder<T extends com.oblatix.footballlotterymaster.views.activity.AlterNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.edt_name, null);
    target.edtName = finder.castView(view, R.id.edt_name, "field 'edtName'");
  }

  @Override public void unbind(T target) {
    target.edtName = null;
  }
}
