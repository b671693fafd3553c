// Stand-in for AndBase's AbFragment (AndBase, replaced by a small working stand-in).
package com.ab.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

/**
 * An android.app.Fragment that offers its activity as {@link #mContext}.
 */
public class AbFragment extends Fragment {

	/** The hosting activity as a Context; set in onCreate. */
	public Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
	}
}
