/*
 * Opens NewDiyadaiDetail for the tapped loan. Most of the loan's fields, including duration, rate,
 * password, money and id, are written to shared preferences before the start. Only repayment_type
 * and payment_time go into the Intent as extras.
 */
package com.bravario.activity.newproperty;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravario.bean.DiyaBorrowInfo;
import com.bravario.util.PreferenceUtil;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final NewDiyadaiListFragment fragment;

    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // position is used as a direct index into borrowList, the list given to the adapter, so it
        // must line up with the adapter's rows.
        DiyaBorrowInfo diyaborrowinfo = fragment.borrowList.get(position);
        PreferenceUtil.saveLcdUser(fragment.getActivity(), "DURATION", diyaborrowinfo.duration);
        PreferenceUtil.saveLcdUser(fragment.getActivity(), "RATE", diyaborrowinfo.interestRate);
        PreferenceUtil.saveLcdUser(fragment.getActivity(), "PASSWORD", diyaborrowinfo.getPassword());
        PreferenceUtil.saveLcdUser(fragment.getActivity(), "borrow_money", diyaborrowinfo.money);
        PreferenceUtil.saveLcdUser(fragment.getActivity(), "has_borrow", diyaborrowinfo.hasBorrow);
        PreferenceUtil.saveLcdUser(fragment.getActivity(), "borrow_name", diyaborrowinfo.name);
        PreferenceUtil.saveLcdUser(fragment.getActivity(), "SHENG", diyaborrowinfo.sheng);
        Intent intent = new Intent(fragment.getActivity(), NewDiyadaiDetail.class);
        intent.putExtra("repayment_type", diyaborrowinfo.repaymentType);
        intent.putExtra("payment_time", diyaborrowinfo.paymentTime);
        // The id is stored twice, under DIYAID with saveLcdUser and under id with putLcdUser. Both
        // writes happen before the activity is started.
        PreferenceUtil.saveLcdUser(fragment.getActivity(), "DIYAID", diyaborrowinfo.getId());
        PreferenceUtil.putLcdUser(fragment.getActivity(), "id", diyaborrowinfo.getId());
        PreferenceUtil.saveLcdUser(fragment.getActivity(), "STUAS", diyaborrowinfo.getStatus());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.getActivity().startActivity(intent);
    }

    ItemClickListener(NewDiyadaiListFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
