/*
 * Loads a product's details into ProductDetailsAct. It sets the title and description from data
 * and collects image URLs from the top-level bank array. When at least one image exists, it builds
 * a row of indicator dots, attaches a UrlPagerAdapter and page listener to the pager, and starts
 * the auto-play handler.
 */
package com.bravario.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ab.http.AbStringHttpResponseListener;
import com.bravario.adapter.UrlPagerAdapter;
import com.bravario.util.LogUtil;
import com.bravario.util.Validator;

import org.json.JSONArray;
import org.json.JSONObject;

class ProductDetailsCallback extends AbStringHttpResponseListener {
	final ProductDetailsAct activity;

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (Validator.isEmpty(content)) {
			return;
		}

		LogUtil.log("JFSCTM", content);
		try {
			JSONObject jsonObject = new JSONObject(content);
			JSONObject response = jsonObject.getJSONObject("data");

			activity.goodsName = response.getString("goods_name");
			activity.description = response.getString("desc");

			activity.titleText.setText(activity.goodsName);
			activity.infoText.setText(activity.description);

			// URLs are appended to imageUrls rather than replacing it, so each further successful
			// load grows the list.
			JSONArray array = jsonObject.getJSONArray("bank");
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				String imageUrl = object.getString("img");
				activity.imageUrls.add(imageUrl);
			}

			if (activity.imageUrls.size() > 0) {
				// Old dots are cleared so the dot count matches imageUrls.size(); each dot is
				// 10x10 px with a 15 px left margin and starts disabled, and only the first is
				// then enabled.
				activity.pointsLayout.removeAllViews();

				for (int i = 0; i < activity.imageUrls.size(); i++) {
					ImageView view = new ImageView(activity.getApplicationContext());
					view.setBackgroundResource(R.drawable.point_selector);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10, 10);
					layoutParams.leftMargin = 15;
					view.setLayoutParams(layoutParams);
					view.setEnabled(false);
					activity.pointsLayout.addView(view);
				}
				activity.pointsLayout.getChildAt(0).setEnabled(true);

				activity.bannerAdapter = new UrlPagerAdapter(activity, activity.imageUrls);
				activity.viewPager.setOnPageChangeListener(activity.new PageChangeListener(activity.imageUrls));
				activity.viewPager.setAdapter(activity.bannerAdapter);

				// 从与第一张图片对齐的大索引处开始，便于循环滑动
				activity.autoPlayIndex = 50000 % activity.imageUrls.size();
				// Example: with 3 images, 50000 % 3 = 2, so the pager starts at 49998, a multiple
				// of 3, which lines up with the first image.
				int needSetIndex = 50000 - activity.autoPlayIndex;
				activity.viewPager.setCurrentItem(needSetIndex);
				if (activity.autoPlayHandler == null) {
					activity.autoPlayHandler = activity.new AutoPlayHandler();
				}

				// Pending messages are cleared before the first one is scheduled 3000 ms out, so a
				// repeated load does not stack timers.
				activity.autoPlayHandler.removeCallbacksAndMessages(null);
				activity.autoPlayHandler.sendEmptyMessageDelayed(0, 3000);
			}
		} catch (Exception e) {
			// A parse error is only printed; any text already set stays on screen.
			e.printStackTrace();
		}
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		com.ab.util.AbToastUtil.showToast(activity, content);
	}

	ProductDetailsCallback(ProductDetailsAct activity) {
		this.activity = activity;
	}
}
