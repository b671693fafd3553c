/*
 * Shows a fixed information screen whose only wired control is the back arrow. onClick finishes on
 * back, and it also has a branch that starts a phone call to a fixed number from the
 * id_more_release_rlyt4 row. The activity registers with MyApplication in onCreate and is removed
 * in onDestroy.
 */
package com.bravario.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravario.global.MyApplication;
import com.umeng.message.PushAgent;

public class ReleaseAct extends com.ab.activity.AbActivity implements View.OnClickListener {

	private com.ab.g.a_2 dialog = null;
	private ImageView imageView = null;
	private Intent intent = null;
	private TextView textView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_more_release);
		MyApplication.getInstance().addActivity(this);
		PushAgent.getInstance(getApplicationContext()).onAppStart();

		initViews();
	}

	private void initViews() {
		// Only the back view is given this listener here. The call row's case in onClick is
		// reached only if that view gets this listener by some other route.
		findViewById(R.id.id_more_title_back).setOnClickListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_more_title_back:
			finish();
			break;
		case R.id.id_more_release_rlyt4:
			// ACTION_CALL places the call directly instead of opening the dialer, and Android
			// requires the CALL_PHONE permission for it.
			intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
