/*
 * Binds and clears MainActivity's tab host for ButterKnife. bind looks up android.R.id.tabhost as
 * an optional view and casts it into mTabHost, and unbind sets that field back to null.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.support.v4.app.FragmentTabHost;
import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, android.R.id.tabhost, null);
    target.mTabHost = (FragmentTabHost) finder.castView(view, android.R.id.tabhost, "field 'mTabHost'");
  }

  @Override public void unbind(T target) {
    target.mTabHost = null;
  }
}
