/*
 * Binds TixianAct's annotated view fields and click handlers for ButterKnife. bind looks up each
 * view by id, casts it to the field's type, and on the send-code, confirm, bank-info and back
 * views sets a listener built from this binder and the target. unbind nulls the eight view fields
 * but leaves those listeners on the views.
 */
package com.bravario.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TixianAct$$ViewBinder<T extends TixianAct> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws if the id is absent from the layout; the quoted description
		// names the field or method in that error.
		view = finder.findRequiredView(source, R.id.new_tixian_yzm, "field 'yzm'");
		target.yzm = (EditText) finder.castView(view, R.id.new_tixian_yzm, "field 'yzm'");
		view = finder.findRequiredView(source, R.id.new_tixian_bank_weihao, "field 'lastNumber'");
		target.lastNumber = (TextView) finder.castView(view, R.id.new_tixian_bank_weihao, "field 'lastNumber'");
		view = finder.findRequiredView(source, R.id.new_tixian_inputmoney, "field 'inputMoney'");
		target.inputMoney = (EditText) finder.castView(view, R.id.new_tixian_inputmoney, "field 'inputMoney'");
		// This view is both a field and a click target, so a single lookup feeds the cast and the
		// listener.
		view = finder.findRequiredView(source, R.id.new_tixian_go, "field 'queRen' and method 'tiXian'");
		target.queRen = (ImageView) finder.castView(view, R.id.new_tixian_go, "field 'queRen'");
		view.setOnClickListener(new WithdrawClickListener(this,target));
		view = finder.findRequiredView(source, R.id.new_tixian_bank_icon, "field 'img'");
		target.img = (ImageView) finder.castView(view, R.id.new_tixian_bank_icon, "field 'img'");
		view = finder.findRequiredView(source, R.id.new_tixian_sendcode, "field 'sendCode' and method 'sendCode'");
		target.sendCode = (TextView) finder.castView(view, R.id.new_tixian_sendcode, "field 'sendCode'");
		view.setOnClickListener(new SendCodeClickListener(this,target));
		view = finder.findRequiredView(source, R.id.new_tixian_bank_name, "field 'bankName'");
		target.bankName = (TextView) finder.castView(view, R.id.new_tixian_bank_name, "field 'bankName'");
		view = finder.findRequiredView(source, R.id.new_tixian_account_totalmoney, "field 'userMoney'");
		target.userMoney = (TextView) finder.castView(view, R.id.new_tixian_account_totalmoney, "field 'userMoney'");
		// The bank-info and back views are click targets only, with no field, so unbind has
		// nothing to clear for them.
		view = finder.findRequiredView(source, R.id.new_tixian_bank_info, "method 'goUserInfo'");
		view.setOnClickListener(new UserInfoClickListener(this,target));
		view = finder.findRequiredView(source, R.id.id_tixian_title_back, "method 'back'");
		view.setOnClickListener(new BackClickListener(this,target));
	}

	/**
	 * Only fields are cleared, so a view still attached elsewhere can still fire listeners that
	 * reference the target.
	 */
	@Override public void unbind(T target) {
		target.yzm = null;
		target.lastNumber = null;
		target.inputMoney = null;
		target.queRen = null;
		target.img = null;
		target.sendCode = null;
		target.bankName = null;
		target.userMoney = null;
	}
}
