// Stand-in for AndBase's image loader, known only by its obfuscated name (AndBase, replaced by a
// small working stand-in).
package com.ab.g;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * Hands each image on to Universal Image Loader, which MyApplication sets up.
 */
public class a_2 {

	private int width;
	private int height;

	public a_2(Context context) {
	}

	/** Sets the width the images are loaded at (pixels). */
	public void a(int width) {
		this.width = width;
	}

	/** Sets the height the images are loaded at (pixels). */
	public void b(int height) {
		this.height = height;
	}

	/** Loads the image at url into the view. */
	public void a(ImageView view, String url) {
		if (width > 0 && height > 0) {
			ImageLoader.getInstance().displayImage(url, view, new ImageSize(width, height));
		} else {
			ImageLoader.getInstance().displayImage(url, view);
		}
	}
}
