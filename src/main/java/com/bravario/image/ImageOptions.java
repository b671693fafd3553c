/*
 * Two shared Universal Image Loader option sets, built once when the class loads. cachedOptions
 * keeps images in memory and on disk, with a 500 ms fade-in. exactOptions leaves out the memory
 * cache, clears the view before loading and scales to the exact target size. It also decodes as
 * RGB_565, two bytes per pixel instead of four.
 */
package com.bravario.image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptions {
	public static DisplayImageOptions cachedOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.displayer(new FadeInBitmapDisplayer(500))
			.build();
	
	public static DisplayImageOptions exactOptions = new DisplayImageOptions.Builder()
			.resetViewBeforeLoading(true)
			.cacheOnDisk(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.considerExifParams(true)
			.displayer(new FadeInBitmapDisplayer(300))
			.build();
}
