/*
 * Connects NewAddBankCardSecAct's annotated fields and click methods to views found in source by
 * id. bind looks up each required view and casts it into the target field. It attaches debouncing
 * click listeners that call the target's sendCode, selectAddress, selectBank and bangKa, and
 * unbind clears the fields again. bind must run after the layout is set, since every lookup is
 * required.
 */
package com.bravario.activity.newaccount;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravario.activity.R;

public class NewAddBankCardSecAct$$ViewBinder <T extends NewAddBankCardSecAct> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent, so each string
        // names the field or method for that error.
        target.userName = finder.castView((View)finder.findRequiredView(source, R.id.new_bangka_username, "field 'userName'"), R.id.new_bangka_username, "field 'userName'");
        // new_bangka_sendcode is both a field and a click target, so one lookup feeds both the
        // cast and the listener.
        View view = (View)finder.findRequiredView(source, R.id.new_bangka_sendcode, "field 'sendCode' and method 'sendCode'");
        target.sendCode = finder.castView(view, R.id.new_bangka_sendcode, "field 'sendCode'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap runs
        // the handler once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View button) {
                target.sendCode(button);
            }
        });
        target.yzm = finder.castView((View)finder.findRequiredView(source, R.id.new_bangka_yzm, "field 'yzm'"), R.id.new_bangka_yzm, "field 'yzm'");
        target.phoneNumber = finder.castView((View)finder.findRequiredView(source, R.id.new_bangka_phonenumber, "field 'phoneNumber'"), R.id.new_bangka_phonenumber, "field 'phoneNumber'");
        target.bank = finder.castView((View)finder.findRequiredView(source, R.id.new_bangka_bank, "field 'bank'"), R.id.new_bangka_bank, "field 'bank'");
        target.address = finder.castView((View)finder.findRequiredView(source, R.id.new_bangka_address, "field 'address'"), R.id.new_bangka_address, "field 'address'");
        target.cardNumber = finder.castView((View)finder.findRequiredView(source, R.id.new_bangka_inputcardnumber, "field 'cardNumber'"), R.id.new_bangka_inputcardnumber, "field 'cardNumber'");
        // view is reused for the click-only views, which have no field.
        view = (View)finder.findRequiredView(source, R.id.new_bangka_selectaddress, "method 'selectAddress'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View button) {
                target.selectAddress(button);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.new_bangka_selectbank, "method 'selectBank'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View button) {
                target.selectBank(button);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.new_bangka_ok, "method 'bangKa'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View button) {
                target.bangKa(button);
            }
        });
    }

    @Override public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay on their views.
        target.userName = null;
        target.sendCode = null;
        target.yzm = null;
        target.phoneNumber = null;
        target.bank = null;
        target.address = null;
        target.cardNumber = null;
    }
}
