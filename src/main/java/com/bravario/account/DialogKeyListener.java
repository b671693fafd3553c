/*
 * Finishes the screen when back is pressed while the loading dialog is showing.
 */
package com.bravario.account;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener{
	final RepayDate repayDate;
	
	DialogKeyListener(RepayDate repayDate){
		this.repayDate =repayDate;
	}
	
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		 if (keyCode == KeyEvent.KEYCODE_BACK ) {
			 repayDate.finish();
	        } 
		// Returning true consumes every key, back included.
		return true;
	}
}
