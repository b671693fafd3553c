/*
 * Parses the mall response for an IntegralMallAct and writes it into that activity's shared state.
 * The integral value goes to integralView and to preferences under UserIntegral, and each data
 * entry becomes an IntegralGoods appended to items. Each bank entry adds its img URL to imageUrls,
 * and initBanner runs after that. The loading dialog is shown in onStart unless the activity is
 * finishing, and it is dismissed in onFinish.
 */
package com.bravario.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bravario.bean.IntegralGoods;
import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.Validator;

class IntegralMallLoadHandler extends com.ab.http.AbStringHttpResponseListener {

	final IntegralMallAct activity;

	IntegralMallLoadHandler(IntegralMallAct integralmallact) {
		activity = integralmallact;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		try {
			if (Validator.isEmpty(content)) {
				return;
			}
			LogUtil.log("JFSC", content);
			// A missing key or malformed JSON throws into the catch below, which skips every later
			// step, including initBanner.
			JSONObject object = new JSONObject(content);
			String jifen = object.getString("integral");
			if (jifen != null) {
				activity.integralView.setText(jifen);
				PreferenceUtil.saveLcdUser(activity.getApplicationContext(), "UserIntegral", jifen);
			}

			JSONArray array = object.getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				String id = obj.getString("id");
				String imgae = obj.getString("imgae");
				String jf = obj.getString("jifen");
				String name = obj.getString("goods_name");
				activity.selectedItem = new IntegralGoods(id, imgae, jf, name);
				activity.items.add(activity.selectedItem);
				activity.gridAdapter.notifyDataSetChanged();
			}
			
			JSONArray banners = object.getJSONArray("bank");
			for (int i = 0; i < banners.length(); i++) {
				JSONObject obj = banners.getJSONObject(i);
				String img = obj.getString("img");
	
				activity.imageUrls.add(img);
			}
			// initBanner runs only after all banner URLs are appended, so it sees the whole list.
			activity.initBanner();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {
		if (!activity.isFinishing()) {
			activity.loadingDialog.show();
		}
	}

	@Override
	public void onFinish() {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		com.ab.util.AbToastUtil.showToast(activity, content);

	}

}
