/*
 * Binds MoreAct's views and click handlers from the layout: it fills the version and login fields
 * and routes taps on four views to login, genxin, yijian and kefu. Every view is required, so a
 * missing id makes binding fail with an error that quotes the given description. Clicks go through
 * DebouncingOnClickListener, which drops repeat taps that arrive in quick succession. unbind
 * clears only the two fields and leaves the click listeners on the views.
 */
package com.bravario.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MoreAct$$ViewBinder<T extends MoreAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_more_version, "field 'version'");
    target.version = finder.castView(view, R.id.new_more_version, "field 'version'");
    // The login view is both a field and a click target, so it is looked up once and used for
    // both.
    view = finder.findRequiredView(source, R.id.new_more_login, "field 'login' and method 'login'");
    target.login = finder.castView(view, R.id.new_more_login, "field 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.login(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_more_genxin, "method 'genxin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.genxin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_more_yijian, "method 'yijian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.yijian(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_more_kefu, "method 'kefu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.kefu(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.version = null;
    target.login = null;
  }
}
