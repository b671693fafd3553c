// Stand-in for AndBase's AbActivity (AndBase, replaced by a small working stand-in).
package com.ab.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * An Activity without a title bar that offers itself as {@link #mContext}.
 */
public class AbActivity extends Activity {

	/** This activity as a Context; set in onCreate. */
	public Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mContext = this;
	}
}
