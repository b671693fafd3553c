package com.bravario.image;

import android.graphics.Bitmap;

import com.d.a.b.a.d;
import com.d.a.b.c.b;
import com.d.a.b.c_2;

/**
 * Both option sets are built once at class load and shared by all callers.
 */
public class ImageOptions {
	public static c_2 cachedOptions = new c_2.a_2()
			.b(true)
			.c(true)
			.d(true)
			.a(new b(500))
			.a();
	
	public static c_2 exactOptions = new c_2.a_2()
			.a(true)
			.c(true)
			.a(d.EXACTLY)
			.a(Bitmap.Config.RGB_565)
			.d(true)
			.a(new b(300))
			.a();
}
