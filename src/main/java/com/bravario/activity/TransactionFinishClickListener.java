/*
 * Click handler that calls finish() on the TransactionRecordAct it was given.
 */
package com.bravario.activity;

import android.view.View;

class TransactionFinishClickListener
implements android.view.View.OnClickListener
{
	final TransactionRecordAct activity;

	TransactionFinishClickListener(TransactionRecordAct transactionrecordact)
	{
		activity = transactionrecordact;
	}

	public void onClick(View view)
	{
		activity.finish();
	}
}
