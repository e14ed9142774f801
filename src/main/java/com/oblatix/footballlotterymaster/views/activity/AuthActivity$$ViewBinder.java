/*
 * Wires AuthActivity's avatar image, three text fields, submit button and avatar frame to the
 * views with matching ids in the source. Each lookup is optional, so a missing id leaves that
 * field null, and unbind clears all six references.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.oblatix.xiongmaocaiqiu.R;

public class AuthActivity$$ViewBinder<T extends com.oblatix.footballlotterymaster.views.activity.AuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.iv_avatar, null);
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findOptionalView(source, R.id.edt_nickname, null);
    target.edtNickname = finder.castView(view, R.id.edt_nickname, "field 'edtNickname'");
    view = finder.findOptionalView(source, R.id.edt_auth_content, null);
    target.edtAuthContent = finder.castView(view, R.id.edt_auth_content, "field 'edtAuthContent'");
    view = finder.findOptionalView(source, R.id.edt_alipay_account, null);
    target.edtAlipayAccount = finder.castView(view, R.id.edt_alipay_account, "field 'edtAlipayAccount'");
    view = finder.findOptionalView(source, R.id.btn_submit, null);
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // No castView here: fragAvatar is a plain View, so the found view is assigned as is.
    // AuthActivity only toggles its clickability.
    view = finder.findOptionalView(source, R.id.frag_avatar, null);
    target.fragAvatar = view;
  }

  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.edtNickname = null;
    target.edtAuthContent = null;
    target.edtAlipayAccount = null;
    target.btnSubmit = null;
    target.fragAvatar = null;
  }
}
