/*
 * Wires LoginAct to its layout for ButterKnife. bind finds the two required views and stores them
 * in the fields, then attaches listener objects to the back, register and forget views, each
 * handed this binder and the target. unbind clears only the two fields; the click listeners stay
 * on their views.
 */
package com.bravario.activity;

import android.view.View;

import butterknife.ButterKnife;

public class LoginAct$$ViewBinder<T extends LoginAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // names the field or method in the error.
    view = finder.findRequiredView(source, R.id.id_login_password_tv, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.id_login_password_tv, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.id_shop_sliderfilter_btn, "field 'passwordToggleBtn'");
    target.passwordToggleBtn = finder.castView(view, R.id.id_shop_sliderfilter_btn, "field 'passwordToggleBtn'");
    view = finder.findRequiredView(source, R.id.id_login_title_back, "method 'goBack'");
    view.setOnClickListener(
      new LoginBackClickListener(
        this, target));
    view = finder.findRequiredView(source, R.id.id_login_title_regist_tv, "method 'regist'");
    view.setOnClickListener(
      new LoginRegistClickListener(
        this, target));
    view = finder.findRequiredView(source, R.id.id_login_forget_tv, "method 'forget'");
    view.setOnClickListener(
      new LoginForgetClickListener(
        this, target));
  }

  @Override public void unbind(T target) {
    target.passwordEt = null;
    target.passwordToggleBtn = null;
  }
}
