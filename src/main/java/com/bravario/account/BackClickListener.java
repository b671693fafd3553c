/*
 * Closes the repayment calendar screen by finishing its activity when the back icon is tapped.
 */
package com.bravario.account;

import android.view.View;

class BackClickListener implements View.OnClickListener{
	final RepayDate repayDate;
	
	BackClickListener(RepayDate repayDate){
		this.repayDate = repayDate;
	}
	
	public void onClick(View v) {
		repayDate.finish();
	}
}
