/*
 * Handles a tap on a transfer row by opening NewTransactionDetail directly, without the account
 * check the buy icon runs. It passes the row's period, name, rate, price and money as extras and
 * saves STUAS, ZRID, invest_id and transfer_price to preferences first.
 */
package com.bravario.activity.newproperty;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravario.bean.TransferItem;
import com.bravario.util.PreferenceUtil;

class TransferItemClickListener implements AdapterView.OnItemClickListener {
	final TransferListFragment fragment;
	
	TransferItemClickListener(TransferListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// The position is used directly as an index into the fragment's items, so the list view
		// must have no header rows ahead of them.
		TransferItem tempObject = fragment.items.get(position);

		Intent intent = new Intent(fragment.getActivity(),
				NewTransactionDetail.class);
		PreferenceUtil.saveLcdUser(this.fragment.getActivity(), "STUAS", "2");
		// The new-task flag lets the detail screen start from any context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PreferenceUtil.putLcdUser(fragment.getActivity(), "ZRID", tempObject.getTransferId());
		intent.putExtra("total_period", tempObject.getTotalPeriod());
		intent.putExtra("period", tempObject.getPeriod());
		intent.putExtra("borrow_name", tempObject.borrowName);
		intent.putExtra("borrow_interest_rate", tempObject.getBorrowInterestRate());
		intent.putExtra("transfer_price", tempObject.getTransferPrice());
		intent.putExtra("MONEY",tempObject.money);
		PreferenceUtil.saveLcdUser(fragment.getActivity(), "invest_id", tempObject.getInvestId());
		PreferenceUtil.saveLcdUser(fragment.getActivity(), "transfer_price", tempObject.getTransferPrice());
		fragment.getActivity().startActivity(intent);
	}

}
