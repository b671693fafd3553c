// Stand-in for AndBase's view holder utility, known only by its obfuscated name (AndBase, replaced
// by a small working stand-in).
package com.ab.i;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds the views of a list row once and keeps them in the row's tag.
 */
public class m {

	/** Returns the view with the given id in the row, cached in the row's tag. */
	@SuppressWarnings("unchecked")
	public static View a(View row, int id) {
		SparseArray<View> holder;
		if (row.getTag() instanceof SparseArray) {
			holder = (SparseArray<View>) row.getTag();
		} else {
			holder = new SparseArray<View>();
			row.setTag(holder);
		}
		View view = holder.get(id);
		if (view == null) {
			view = row.findViewById(id);
			holder.put(id, view);
		}
		return view;
	}
}
