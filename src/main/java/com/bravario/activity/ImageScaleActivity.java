/*
 * Shows a swipeable pager over the image URLs from the urlList extra, opening at the currentItem
 * index, or at 0 when that extra is absent.
 */
package com.bravario.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.bravario.adapter.ImagePagerAdapter;

import java.util.ArrayList;

public class ImageScaleActivity extends Activity {
	 private ViewPager viewPager;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_image_scale);
	        viewPager = (ViewPager) findViewById(R.id.viewPager);
	        // 获取图片URL地址列表
	        ArrayList<String> urlList = getIntent().getStringArrayListExtra("urlList");
	        // 获取当前图片的位置
	        int currentItem = getIntent().getIntExtra("currentItem", 0);
	        ImagePagerAdapter adapter = new ImagePagerAdapter(urlList);
	        viewPager.setAdapter(adapter);
	        // The position is set after the adapter so the pager has pages to move to.
	        viewPager.setCurrentItem(currentItem);
	    }
}
