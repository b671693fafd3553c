/*
 * Shows a points mall that posts the logged-in user's id to one endpoint, lists goods in a grid
 * and cycles an endless image banner with indicator dots. IntegralMallLoadHandler receives the
 * response. The grid adapter works over items, and initBanner turns a non-empty imageUrls into
 * dots and a three second auto-scroll. onRestart restarts that scroll and shows the points stored
 * under UserIntegral.
 */
package com.bravario.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravario.adapter.LoopBannerPagerAdapter;
import com.bravario.adapter.ProjectImageListAdapter;
import com.bravario.bean.IntegralGoods;
import com.bravario.global.MyApplication;
import com.bravario.util.DialogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.wedget.CustomDialog;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城主界面
 */
public class IntegralMallAct extends com.ab.activity.AbActivity implements View.OnClickListener {

	/**
	 * 加载显示对话框
	 */
	CustomDialog loadingDialog;
	// 页面跳转
	Intent intent = null;
	// 获取布局中的GridView
	private GridView gridView = null;
	// 商品列表
	List<IntegralGoods> items = null;
	// 适配器
	ProjectImageListAdapter gridAdapter = null;
	// 异步加载传送数据URL
	private com.ab.http.AbHttpUtil httpClient = null;
	// 项目对象
	IntegralGoods selectedItem = null;

	// 以下是轮播广告属性
	private ViewPager viewPager;
	private LinearLayout pointsLayout;
	private LoopBannerPagerAdapter bannerAdapter;
	private AutoScrollHandler autoScrollHandler;
	/**
	 * Subtracted from 50000 in initBanner so the starting page is a multiple of the image count.
	 */
	private int offset; // 处理无限循环时图片切换的偏移量
	
	List<String> imageUrls = new ArrayList<String>(); // 存放图片地址的List集合
	
	TextView integralView = null;// 头部积分TextView
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_integral_mall);
		MyApplication.getInstance().addActivity(this);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		
		// initViews runs first because initListener attaches to gridView, which is null until
		// initViews looks it up; the loading dialog exists before the request is sent.
		initViews();
		// 初始化加载动画
		loadingDialog = DialogUtil.createLoadingDialog(this);
		// 加载数据
		loadData();
		// 初始化监听器
		initListener();
	}

	// 初始化View
	private void initViews() {
		viewPager = (ViewPager)findViewById(R.id.vp);
		pointsLayout = (LinearLayout)findViewById(R.id.points);
		gridView = (GridView) findViewById(R.id.mGridView);
		items = new ArrayList<IntegralGoods>();
		// Each key is paired by position with the view id at the same index, so both arrays must
		// keep the same length and order.
		gridAdapter = new ProjectImageListAdapter(this, items,
				R.layout.act_integral_mall_item, new String[] {
						"imgae",//项目图片 
						"jifen",//积分 
						"goods_name",//商品名称 
						}, new int[] {
						R.id.id_integral_mall_item_rlyt1_img,//项目图片 
						R.id.id_integral_mall_item_rlyt2_tv2,//积分 
						R.id.id_integral_mall_item_rlyt2_tv4,//商品名称 
				});
		gridView.setAdapter(gridAdapter);
		integralView = (TextView)findViewById(R.id.id_integral_mall_rlyt1_tv);
		
		findViewById(R.id.id_integral_mall_title_back).setOnClickListener(new IntegralMallFinishListener(this));
	}

	// 加载数据方法
	private void loadData() {
		httpClient = com.ab.http.AbHttpUtil.getInstance(this);
		httpClient.setTimeout(10000);
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		// uid is read from the UserID preference when the request is built and is the only
		// parameter sent.
		params.put("uid", PreferenceUtil.readLcdUser(mContext, "UserID"));
		final String URL = "http://m.service.example/gameindex/integral";
		httpClient.post(URL, params, new IntegralMallLoadHandler(this));

	}
	
    // 初始化广告图
	final void initBanner() {
        
        // An empty imageUrls leaves the banner untouched; otherwise the dots are rebuilt at 10 by
        // 10 pixels with a 15 pixel gap after the first, and the first dot is enabled.
        if (imageUrls.size() > 0) {
            pointsLayout.removeAllViews();
            for (int i = 0; i < imageUrls.size(); i++) {
                ImageView pointImageView = new ImageView(getApplicationContext());
                pointImageView.setBackgroundResource(R.drawable.point_selector);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
                if (i != 0) {
                    params.leftMargin = 15;
                }
                pointImageView.setLayoutParams(params);
                pointImageView.setEnabled(false);
                pointsLayout.addView(pointImageView);
            }
            pointsLayout.getChildAt(0).setEnabled(true);
            
            // 图片轮播
            bannerAdapter = new LoopBannerPagerAdapter(this, imageUrls);
            viewPager.setOnPageChangeListener(new BannerPageListener(imageUrls));
            viewPager.setAdapter(bannerAdapter);
            // Example with four images: 50000 % 4 is 0, so the pager starts at 50000, which maps
            // to the first dot; with three images it starts at 49998.
            offset = 50000 % imageUrls.size();
            int position = 50000 - offset;
            viewPager.setCurrentItem(position);
            if (autoScrollHandler == null) {
                autoScrollHandler = new AutoScrollHandler();
            }
            // Each handled message posts the next, so the queue is cleared first; two posts would
            // run two chains and double the scroll rate.
            autoScrollHandler.removeCallbacksAndMessages(null);
            autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }
	
	
	/**
	 * 触屏事件监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_integral_mall_rlyt2:
			intent = new Intent(this, ExchangeRecordsAct.class);
			startActivity(intent);
			break;
		case R.id.id_integral_mall_title_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	// 加载监听器
	private void initListener() {
		// 设置项目点击监听
		gridView.setOnItemClickListener(new IntegralMallItemClickListener(this));
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// The auto-scroll chain ends itself while the pager's window is GONE, so it is restarted
		// here, and the header text is reloaded from UserIntegral.
		if (autoScrollHandler == null) {
	        autoScrollHandler = new AutoScrollHandler();
		}
		autoScrollHandler.removeCallbacksAndMessages(null);
	    autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
	    
	    integralView.setText(PreferenceUtil.readLcdUser(getApplicationContext(), "UserIntegral"));
	}
 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);
		// The dialog is dismissed only when the activity is actually finishing, not when it is
		// destroyed to be recreated.
		if (isFinishing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	
	// 图片轮播处理Hander
	class AutoScrollHandler extends Handler {
        
        @Override
        public void handleMessage(Message msg) {
            // A GONE pager window clears the queue and ends the chain; otherwise the pager moves
            // forward one page and an empty message is posted for 3000 ms later.
            if (viewPager.getWindowVisibility() == View.GONE) {
                autoScrollHandler.removeCallbacksAndMessages(null);
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                if (bannerAdapter != null) {
                    bannerAdapter.refreshPosition();
                }
                autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
            }
        }
    }
	
	
	// 监听广告条事件
	class BannerPageListener implements ViewPager.OnPageChangeListener{
        
        private List<String> urls = new ArrayList<String>();
        private int index;
        
        BannerPageListener(List<String> urls) {
            this.urls = urls;
        }
        
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
        
        @Override
        public void onPageSelected(int arg0) {
            if (urls.size() > 0) {
                // Example with three images: position 49999 gives index 1, so the previously
                // enabled dot is turned off and the second dot on.
                index = arg0 % urls.size();
                pointsLayout.getChildAt(currentPoint).setEnabled(false);
                pointsLayout.getChildAt(index).setEnabled(true);
                currentPoint = index;
            }
            
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
        
    };
    
    /**
     * Starts at 0 to match the first dot enabled in initBanner and is updated on every page
     * change.
     */
    private int currentPoint = 0; // 当前点的坐标
}
