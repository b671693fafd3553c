/*
 * Recomputes the points needed as the exchange count is typed, showing the count times the
 * per-item cost in pointsView; both numbers are parsed from the activity's strings.
 */
package com.bravario.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ExchangeAmountWatcher implements TextWatcher{
	
	final ConfirmExchangeAct activity;
	
	ExchangeAmountWatcher(ConfirmExchangeAct act){
		activity =act;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(s==null){
			return;
		}
		
		if(s.toString().equals("")){
			activity.pointsView.setText("");
		}else{
			// A leading zero clears the field, and that setText fires this watcher again with
			// empty text, which clears pointsView.
			if (s.toString().trim().substring(0, 1).equals("0")) {
				activity.exchangeNumEdit.setText("");
			} else {
				// 用户的总积分
				activity.userPoints = Integer
						.parseInt(activity.userPointsText);
				// 一次兑换的个数
				activity.exchangeCount = Integer.parseInt(s.toString()
						.trim());
				// 每个兑换商品需要的积分
				activity.pointsPerItem = Integer
						.parseInt(activity.pointsCost);
				// A count above 100, such as 101, clears both fields. A count of 100 at 50 points
				// per item shows 5000.
				if (activity.exchangeCount > 100) {
					com.ab.util.AbToastUtil.showToast(activity.context, "一次最多兑换100个");
					activity.exchangeNumEdit.setText("");
					activity.pointsView.setText("");
				} else {
					// 需要兑换的积分
					activity.pointsView.setText((activity.exchangeCount * activity.pointsPerItem)
							+ "");
				}
			}
		}
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
