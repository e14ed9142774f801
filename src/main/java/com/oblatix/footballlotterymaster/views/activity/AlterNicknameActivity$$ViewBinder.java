/*
 * Assigns the view with id edt_nickname from the source to AlterNicknameActivity.edtNickname,
 * casting it to the field's type. unbind nulls the field so the activity no longer holds the view.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.oblatix.xiongmaocaiqiu.R;

public class AlterNicknameActivity$$ViewBinder<T extends com.oblatix.footballlotterymaster.views.activity.AlterNicknameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.edt_nickname, null);
    target.edtNickname = finder.castView(view, R.id.edt_nickname, "field 'edtNickname'");
  }

  @Override public void unbind(T target) {
    target.edtNickname = null;
  }
}
