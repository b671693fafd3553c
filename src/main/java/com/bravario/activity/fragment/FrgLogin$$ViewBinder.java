/*
 * Binds FrgLogin to its layout. bind stores the back ImageView in the fragment's back field and
 * attaches listeners to the register and forgot-password views, which forward to regist and
 * forget. unbind clears back again. Every id must exist in the layout passed as source.
 */
package com.bravario.activity.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bravario.activity.R;

public class FrgLogin$$ViewBinder<T extends FrgLogin> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_login_title_back, "field 'back'");
    target.back = finder.castView(view, R.id.id_login_title_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.id_login_title_regist_tv, "method 'regist'");
    view.setOnClickListener(
      new RegistClickListener(
        this, target));
    view = finder.findRequiredView(source, R.id.id_login_forget_tv, "method 'forget'");
    view.setOnClickListener(
      new ForgetClickListener(
        this, target));
  }

  @Override public void unbind(T target) {
    target.back = null;
  }
}
