/*
 * Binds NewChongZhiAct's views by resource id. It looks up each required view, casts it into the
 * matching target field, and attaches debounced listeners that call sedCode and recharge. unbind
 * clears the four view fields.
 */
package com.bravario.activity.newaccount;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravario.activity.R;

public class NewChongZhiAct$$ViewBinder<T extends NewChongZhiAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup both fills the sedCode field and receives the listener. The description
    // string is what findRequiredView reports if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.new_chongzhi_sendcode, "field 'sedCode' and method 'sedCode'");
    target.sedCode = finder.castView(view, R.id.new_chongzhi_sendcode, "field 'sedCode'");
    view.setOnClickListener(new SedCodeClickListener(this, target));
    target.userMoney = finder.castView(finder.<View>findRequiredView(source, R.id.new_chongzhi_usermoney, "field 'userMoney'"), R.id.new_chongzhi_usermoney, "field 'userMoney'");
    target.yzm = finder.castView(finder.<View>findRequiredView(source, R.id.new_chongzhi_yanzhengma, "field 'yzm'"), R.id.new_chongzhi_yanzhengma, "field 'yzm'");
    target.inputMoney = finder.castView(finder.<View>findRequiredView(source, R.id.new_chongzhi_inputmoney, "field 'inputMoney'"), R.id.new_chongzhi_inputmoney, "field 'inputMoney'");
    // The recharge button gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.new_chongzhi_czbt, "method 'recharge'");
    view.setOnClickListener(new RechargeClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.sedCode = null;
    target.userMoney = null;
    target.yzm = null;
    target.inputMoney = null;
  }
}
