/*
 * Recomputes the expected earnings each time the amount field changes. It uses the rate and
 * duration strings stored on CaculatorAct and writes the result, rounded to two decimals, into
 * earningsView.
 */
package com.bravario.activity.property;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;

class CaculatorTextWatcher implements TextWatcher {
	final CaculatorAct activity;

	CaculatorTextWatcher(CaculatorAct act) {
		activity = act;
	}

	@Override
	public void onTextChanged(CharSequence input, int arg1, int arg2, int arg3) {
		if (!input.equals("")) {// 当用户输入一个新的字符时
			activity.amountText = input.toString().trim();
			// A lone "." is skipped because Double.parseDouble cannot read it.
			if (!activity.amountText.equals("") && !activity.amountText.equals(".")) {
				double amountValue = Double.parseDouble(activity.amountText);
				double rateValue = Double.parseDouble(activity.rate);
				double durationValue = Double.parseDouble(activity.duration);

				double uncomputedValue = (amountValue * rateValue * durationValue) / 1200;
				// Building the BigDecimal from the double's string rounds the printed digits.
				// Amount 10000, rate 12 and duration 6 give 600.00, and 2.345 rounds HALF_UP to
				// 2.35 rather than 2.34.
				BigDecimal caculatedValue = new BigDecimal(uncomputedValue + "").setScale(2, BigDecimal.ROUND_HALF_UP);
				activity.earningsView.setText(caculatedValue.toString());

			}
		}

	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}
}
