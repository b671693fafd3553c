/*
 * Shows one points-mall product and lets the user start an exchange for it. The product id and
 * required points come from the launching intent. The points are compared with the user's stored
 * integral to grey out the exchange row, and the id is posted to the details endpoint, with
 * ProductDetailsCallback handling the reply. PageChangeListener keeps the image dots in step
 * through the shared selectedPosition, and AutoPlayHandler moves the pager forward every three
 * seconds while its window is visible. An exchange tap re-checks the points and, if there are
 * enough, forwards id, name, points and description to ConfirmExchangeAct in a bundle.
 */
package com.bravario.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.sliding.AbSlidingPlayView;
import com.bravario.adapter.UrlPagerAdapter;
import com.bravario.global.MyApplication;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsAct extends com.ab.activity.AbActivity implements View.OnClickListener {

	private Intent intent = null;
	private Bundle bundle = null;
	private String productId = null;
	ViewPager viewPager;
	private com.ab.http.AbHttpUtil httpUtil = null;
	private com.ab.g.a_2 dialog = null;

	private AbSlidingPlayView slidingPlayView = null;
	private List<View> pageViews = null;
	private List<ImageView> pointImages = null;
	LinearLayout pointsLayout;

	TextView titleText = null;
	private TextView pointsText = null;
	TextView infoText = null;
	String goodsName = null;
	String description = null;
	List<String> imageUrls = new ArrayList<String>();

	private RelativeLayout exchangeLayout;

	private String requiredPoints, userIntegral;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_product_details);
		MyApplication.getInstance().addActivity(this);
		PushAgent.getInstance(getApplicationContext()).onAppStart();

		// Read before initViews, because initViews compares this value with the user's integral
		// and shows it in pointsText.
		requiredPoints = getIntent().getStringExtra("jifen");
		initViews();
		requestDetails();
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.vp);
		pointsLayout = (LinearLayout) findViewById(R.id.points);
		httpUtil = com.ab.http.AbHttpUtil.getInstance(this);
		httpUtil.setTimeout(5000);

		// Both values are parsed as integers. For example, a stored "80" against a required "100"
		// greys the exchange row, while "100" or more leaves it unchanged. The colour only signals
		// the state, and onClick checks again.
		userIntegral = PreferenceUtil.readUserValue(getApplicationContext(), "UserIntegral");
		exchangeLayout = (RelativeLayout) findViewById(R.id.id_product_details_title_rlyt3);
		if (Integer.parseInt(userIntegral) < Integer.parseInt(requiredPoints)) {
			// 积分不足
			exchangeLayout.setBackgroundColor(Color.GRAY);
		}

		intent = this.getIntent();
		// Must be set before requestDetails runs, since the request posts it as "id" and the
		// exchange bundle forwards it as "mProductId".
		productId = intent.getStringExtra("id");
		titleText = (TextView) findViewById(R.id.id_product_details_title_rlyt1_tv2);
		pointsText = (TextView) findViewById(R.id.id_product_details_title_rlyt1_tv4);
		infoText = (TextView) findViewById(R.id.id_product_details_title_rlyt2_tv4);
		pointsText.setText(requiredPoints);
	}

	private void requestDetails() {
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("id", productId);
		// The request is asynchronous, and ProductDetailsCallback receives this activity so it can
		// act on the reply.
		httpUtil.post("http://m.points-mall.example/gameindex/detailsfigure", params,
				new ProductDetailsCallback(this));
	}

	/**
	 * Index of the dot that is currently enabled. It starts at 0 to match the first page and is
	 * kept between page changes so the previous dot can be disabled.
	 */
	private int selectedPosition = 0;

	class PageChangeListener implements ViewPager.OnPageChangeListener {
		private int pageIndex;
		private List<String> imageUrls = new ArrayList<String>();

		PageChangeListener(List<String> imageUrls) {
			this.imageUrls = imageUrls;
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// With no image URLs there are no dots to update, and the modulo below would divide by
			// zero.
			if (imageUrls.size() > 0) {
				// The pager position can grow past the image count, since the auto-play handler
				// keeps adding one, so it is wrapped. With 3 images, position 7 gives dot 1. This
				// relies on pointsLayout having one child per image.
				pageIndex = position % imageUrls.size();
				// 取消选中现在选中的点
				pointsLayout.getChildAt(selectedPosition).setEnabled(false);
				pointsLayout.getChildAt(pageIndex).setEnabled(true);

				// 将现在选中的点设为当前选中的位置
				selectedPosition = pageIndex;
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_product_details_title_back:
			finish();
			break;

		case R.id.id_product_details_title_rlyt3:
			// A missing or empty points extra leaves nothing to compare, so the tap is ignored.
			if (requiredPoints == null || requiredPoints.equals("")) {
				return;
			}
			// userIntegral is reread in onStart, so this check uses the value stored most recently
			// when the screen became visible.
			if (Integer.parseInt(userIntegral) < Integer.parseInt(requiredPoints)) {
				ToastUtil.showToast("您的积分不足");
			} else {
				intent = new Intent(ProductDetailsAct.this,
						ConfirmExchangeAct.class);
				bundle = new Bundle();
				bundle.putString("mProductId", productId);
				bundle.putString("goods_name", goodsName);
				bundle.putString("jifen", requiredPoints);
				bundle.putString("desc", description);

				// The receiver finds the values under "mProductId", "goods_name", "jifen" and
				// "desc" inside the bundle stored as "mBundle".
				intent.putExtra("mBundle", bundle);
				startActivity(intent);
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Refreshes the integral each time the activity becomes visible. The grey background set
		// in initViews is not recomputed here.
		userIntegral = PreferenceUtil.readUserValue(getApplicationContext(), "UserIntegral");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	UrlPagerAdapter bannerAdapter;
	int autoPlayIndex;
	AutoPlayHandler autoPlayHandler;

	/**
	 * 自动轮播
	 */
	class AutoPlayHandler extends Handler {
		/**
		 * Each message advances the pager one page and schedules the next one 3000 ms later, so a
		 * single message keeps the loop running. Once the window is GONE, all pending messages are
		 * removed and the loop stops until another message is sent.
		 */
		public void handleMessage(Message msg) {
			if (viewPager.getWindowVisibility() == View.GONE) {
				autoPlayHandler.removeCallbacksAndMessages(null);
			} else {
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
				// The adapter refresh is skipped until bannerAdapter has been assigned.
				if (bannerAdapter != null)
					bannerAdapter.refresh();
				autoPlayHandler.sendEmptyMessageDelayed(0, 3000);
			}
		};
	};
}
