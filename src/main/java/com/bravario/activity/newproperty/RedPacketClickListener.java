/*
 * Returns the red packet picked in MyRedAct2's list to the screen that started it.
 */
package com.bravario.activity.newproperty;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravario.bean.RedPacket;
import com.bravario.util.PreferenceUtil;

class RedPacketClickListener implements AdapterView.OnItemClickListener {

	final MyRedAct2 activity;

	RedPacketClickListener(MyRedAct2 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// An empty list ignores the tap. Otherwise the packet id is saved under "tjhbid" in
		// preferences, money and small go back as extras with RESULT_OK, and the activity finishes
		// so the caller's onActivityResult receives them.
		if (activity.redPackets.size() > 0) {
			Intent intent = new Intent();
			final RedPacket packet = activity.redPackets.get(position);
			PreferenceUtil.saveLcdUser(activity.getApplicationContext(),
					"tjhbid", packet.id);
			intent.putExtra("MONEY", packet.money);
			intent.putExtra("SMALL", packet.small);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}

	}

}
