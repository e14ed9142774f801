/*
 * Connects MyAccountActivity's five annotated view fields to the views in its layout, and releases
 * them again. bind looks up each id as an optional view and casts it to the field's type. unbind
 * sets every one of those fields back to null.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.oblatix.xiongmaocaiqiu.R;

public class MyAccountActivity$$ViewBinder<T extends com.oblatix.footballlotterymaster.views.activity.MyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView returns null instead of failing when the id is absent, which matches the
    // fields' @Nullable marks; the quoted name is what castView reports if the cast fails.
    view = finder.findOptionalView(source, R.id.iv_avatar, null);
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findOptionalView(source, R.id.item_nickname, null);
    target.mNickname = finder.castView(view, R.id.item_nickname, "field 'mNickname'");
    view = finder.findOptionalView(source, R.id.item_realname, null);
    target.mRealname = finder.castView(view, R.id.item_realname, "field 'mRealname'");
    view = finder.findOptionalView(source, R.id.item_phone, null);
    target.mPhone = finder.castView(view, R.id.item_phone, "field 'mPhone'");
    view = finder.findOptionalView(source, R.id.item_modify, null);
    target.mModify = finder.castView(view, R.id.item_modify, "field 'mModify'");
  }

  @Override
  public void unbind(T target) {
    target.ivAvatar = null;
    target.mNickname = null;
    target.mRealname = null;
    target.mPhone = null;
    target.mModify = null;
  }
}
