/*
 * On a province tap, saves the province name and id under the province and provinceID keys, then
 * opens SelectCityAct with that id as the id extra and finishes SelectProvinceAct.
 */
package com.bravario.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravario.util.PreferenceUtil;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
	final SelectProvinceAct activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		PreferenceUtil
				.putBankValue(activity.context, "province", activity.provinces
						.get(position).getCityName());
		PreferenceUtil.putBankValue(activity.context, "provinceID", activity.provinces.get(position)
						.getId());
		// The intent goes into the activity's shared intent field before launch.
		activity.intent = new Intent(activity, SelectCityAct.class);
		activity.intent.putExtra("id", activity.provinces.get(position).getId());
		activity.startActivity(activity.intent);
		activity.finish();
	}

	ProvinceItemClickListener(SelectProvinceAct activity) {
		this.activity = activity;
	}
}
