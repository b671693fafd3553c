// Stand-in for UMeng social's SocializeListeners (UMeng, a plain stand-in).
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

/**
 * The listener types of the share calls.
 */
public class SocializeListeners {

	private SocializeListeners() {
	}

	/** Hears a share: onStart before it, onComplete with the platform and status (200 = done). */
	public interface SnsPostListener {

		void onStart();

		void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity);
	}
}
