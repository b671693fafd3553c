/*
 * On a city row tap, stores the chosen city's name and id under the city and cityID keys through
 * PreferenceUtil.putBankValue, then closes SelectCityAct.
 */
package com.bravario.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bravario.util.PreferenceUtil;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	final SelectCityAct activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		PreferenceUtil.putBankValue(activity.context, "city",
				activity.cities.get(position).getCityName());
		PreferenceUtil.putBankValue(activity.context, "cityID", activity.cities.get(
				position).getId());
		activity.finish();
	}

	CityItemClickListener(SelectCityAct activity) {
		this.activity = activity;
	}
}
