/*
 * Reuses TextListAdapter to show province rows.
 */
package com.bravario.adapter;

import android.content.Context;

import com.bravario.bean.CityInfo;
import com.bravario.bean.Province;

import java.util.List;

/**
 * List adapter over provinces: a TextListAdapter, each row showing the province name in the view
 * whose id is viewIds[0]. The list is kept by reference.
 */
public class ProvinceAdapter extends TextListAdapter {

	@SuppressWarnings("unchecked")
	public ProvinceAdapter(Context context, List<Province> items, int layoutId,
			String[] fieldNames, int[] viewIds) {
		// The cast through List<?> only changes the static type: the same list object, with its
		// Province elements unchanged, goes to the super constructor.
		super(context, (List<CityInfo>) (List<?>) items, layoutId, fieldNames, viewIds);
	}
}
