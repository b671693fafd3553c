/*
 * Watches the amount field of NewRongZiDetail and, on each change, clears red packet thresholds
 * the new amount no longer meets, updates the profit preview and requests a red packet again.
 */
package com.bravario.activity.newproperty;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;

/**
 * Calculates profit preview as user types amount.
 */
class InterestTextWatcher implements TextWatcher {
	final NewRongZiDetail detail;

	InterestTextWatcher(NewRongZiDetail detail) {
		this.detail = detail;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s != null) {
			String newText = s.toString().trim();
			// A first character outside 1-9, such as a leading zero, point or sign, empties the
			// field; that setText fires this watcher again with empty text.
			if (newText.length() > 0 && newText.substring(0, 1).matches("[^1-9]")) {
				detail.amountInput.setText("");
			} else {
				if (newText.equals("")) {
					detail.redPacketAmount.setText("");
				} else {
					// Falling below a chosen red packet's threshold clears the shown packet and
					// forgets the threshold, so it is not checked again on later edits.
					if (detail.redBagAmount != null && (Double.parseDouble(newText) < Double.parseDouble(detail.redBagAmount))) {
						detail.redPacketAmount.setText("");
						detail.redBagAmount = null;
					}
					if (detail.redBagMinAmount != null && (Double.parseDouble(newText) < Double.parseDouble(detail.redBagMinAmount))) {
						detail.redPacketAmount.setText("");
						detail.redBagMinAmount = null;
					}
				}
				if (!newText.equals("")) {
					double amount = Double.parseDouble(newText);
					double rate = Double.parseDouble(detail.interestRate);
					double months = Double.parseDouble(detail.duration);
					// Rate is treated as a yearly percentage and duration as months: an amount of
					// 1000 at rate 12 for 6 months gives 1000*12*6/1200 = 60.00.
					double profit = amount * rate * months / 1200.0d;
					BigDecimal roundedProfit = new BigDecimal("" + profit).setScale(2, BigDecimal.ROUND_HALF_UP);
					detail.profitView.setText(roundedProfit.toString());
				} else {
					detail.profitView.setText("0");
				}
				// A set selectedRedBag is cleared for this one change instead of sending a
				// request, so only the next edit asks for a red packet again.
				if (detail.selectedRedBag != null) {
					detail.selectedRedBag = null;
				} else {
					detail.submitRedPacket();
				}
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {}
}
