/*
 * Opens NewRongZiDetail for a tapped financing item. The intent carries no extras: the item's
 * duration, rate, password, amounts, name, payment details, id under "RZID" and status under
 * "STUAS" are all written to preferences. Every saveLcdUser call therefore happens before
 * startActivity.
 */
package com.bravario.activity.newproperty;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravario.bean.RongZiItem;
import com.bravario.util.PreferenceUtil;

class RongZiItemClickListener implements AdapterView.OnItemClickListener {

final	 RongZiNewFragment fragment;

	RongZiItemClickListener(RongZiNewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes dataList directly, the same list the fragment's adapter renders, so
		// rows and items stay aligned.
		RongZiItem item = fragment.dataList.get(position);
		PreferenceUtil.saveLcdUser(fragment.getActivity(), "DURATION", item.borrowDuration);
		PreferenceUtil.saveLcdUser(fragment.getActivity(), "RATE", item.interestRate);
		PreferenceUtil.saveLcdUser(fragment.getActivity(), "PASSWORD",
				item.getPassword());
		PreferenceUtil.saveLcdUser(fragment.getActivity(), "borrow_money",
				item.borrowMoney);
		PreferenceUtil.saveLcdUser(fragment.getActivity(), "has_borrow", item.hasBorrow);
		PreferenceUtil.saveLcdUser(fragment.getActivity(), "borrow_name",
				item.borrowName);
		PreferenceUtil.saveLcdUser(fragment.getActivity(), "payment_time",
				item.paymentTime);
		PreferenceUtil.saveLcdUser(fragment.getActivity(), "repayment_type",
				item.repaymentType);// 还款方式
		PreferenceUtil.saveLcdUser(fragment.getActivity(), "SHENG", item.sheng);

		Intent intent = new Intent(fragment.getActivity(),
				NewRongZiDetail.class);
		PreferenceUtil.saveLcdUser(fragment.getActivity(), "RZID",
				item.getId());
		PreferenceUtil
				.saveLcdUser(fragment.getActivity(), "STUAS", item.getBorrowStatus());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		fragment.getActivity().startActivity(intent);
	}

}
