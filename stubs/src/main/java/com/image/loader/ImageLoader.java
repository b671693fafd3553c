// Stand-in for the image loader com.image.loader.ImageLoader (not a published library; replaced by
// a small working stand-in).
package com.image.loader;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * Loads an image from the net or from a local file into an ImageView by handing it on to Universal
 * Image Loader. The thread count and queue order of the first getInstance call set Universal Image
 * Loader up if the application has not done so.
 */
public class ImageLoader {

	/** The order in which queued images are loaded. */
	public enum QueueType {
		FIFO, LIFO
	}

	private static ImageLoader instance;

	private final int threadCount;
	private final QueueType queueType;

	private ImageLoader(int threadCount, QueueType queueType) {
		this.threadCount = threadCount;
		this.queueType = queueType;
	}

	/** The shared loader; the arguments count only on the first call. */
	public static synchronized ImageLoader getInstance(int threadCount, QueueType type) {
		if (instance == null) {
			instance = new ImageLoader(threadCount, type);
		}
		return instance;
	}

	/** The shared loader, made with one thread and LIFO order if none was made yet. */
	public static ImageLoader a() {
		return getInstance(1, QueueType.LIFO);
	}

	/**
	 * Shows the image at path in the view: a URL if isFromNet, else a file on the device.
	 */
	public void a(String path, ImageView imageView, boolean isFromNet) {
		com.nostra13.universalimageloader.core.ImageLoader loader =
				com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(new ImageLoaderConfiguration.Builder(imageView.getContext().getApplicationContext())
					.threadPoolSize(threadCount)
					.tasksProcessingOrder(queueType == QueueType.LIFO
							? QueueProcessingType.LIFO : QueueProcessingType.FIFO)
					.build());
		}
		String uri = isFromNet || path == null || path.contains("://") ? path : "file://" + path;
		loader.displayImage(uri, imageView);
	}
}
