/*
 * Reacts to every edit of the amount field on NewDiyadaiDetail. It rejects input whose first
 * character is not 1-9, drops red-packet thresholds the new amount no longer meets, and recomputes
 * the profit shown in profitView. It then either clears selectedRedPacket or calls
 * submitRedPacket.
 */
package com.bravario.activity.newproperty;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;

class AmountTextWatcher implements TextWatcher {
    final NewDiyadaiDetail detail;

    public void onTextChanged(CharSequence s, int i, int j, int k) {
        if(s != null) {
            String text = s.toString().trim();
            // A first character outside 1-9, such as a leading zero, dot or minus sign, empties
            // the whole field. The setText call runs this watcher again with empty text, which
            // then resets the profit to "0".
            if(text.length() > 0 && text.substring(0, 1).matches("[^1-9]")) {
                detail.investAmountEdit.setText("");
                return;
            }
            if(text.equals(""))
                detail.redPacketView.setText("");
            else {
                // Each red-packet threshold is checked on its own. When the amount is below it,
                // the shown red packet is cleared and the threshold is nulled, so later edits skip
                // that check.
                if(detail.redPacketSmall != null && Double.parseDouble(text) < Double.parseDouble(detail.redPacketSmall)) {
                    detail.redPacketView.setText("");
                    detail.redPacketSmall = null;
                }
                if(detail.redPacketMinAmount != null && Double.parseDouble(text) < Double.parseDouble(detail.redPacketMinAmount)) {
                    detail.redPacketView.setText("");
                    detail.redPacketMinAmount = null;
                }
            }
            if(!text.equals("")) {
                double amount = Double.parseDouble(text);
                double rate = Double.parseDouble(detail.interestRate);
                double durationValue = Double.parseDouble(detail.duration);
                // Example: amount 10000, rate 12 and duration 3 give 10000 × 12 × 3 / 1200 = 300,
                // shown as 300.00.
                double profit = (amount * rate * durationValue) / 1200D;
                // Going through the double's string form and rounding HALF_UP to two places turns
                // 12.345 into 12.35.
                BigDecimal decimal = (new BigDecimal((new StringBuilder()).append(profit).toString())).setScale(2, BigDecimal.ROUND_HALF_UP);
                detail.profitView.setText(decimal.toString());
            } else {
                detail.profitView.setText("0");
            }
            // A non-null selectedRedPacket is used up by this one edit; submitRedPacket is called
            // only when none is set.
            if(detail.selectedRedPacket != null)
                detail.selectedRedPacket = null;
            else
                detail.submitRedPacket();
        }
    }

    public void afterTextChanged(Editable editable) {
    }
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    AmountTextWatcher(NewDiyadaiDetail detail) {
        super();
        this.detail = detail;
    }
}
