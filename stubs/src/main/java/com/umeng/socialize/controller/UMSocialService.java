// Stand-in for UMeng social's share service (UMeng, a plain stand-in that lets the code run).
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * A share sends nothing and reports success (status 200) to the listener.
 */
public class UMSocialService {

	public UMSocialService() {
	}

	/** Would set the text to share; the stand-in sends nothing. */
	public void setShareContent(String content) {
	}

	/** Shares the content to platform: calls listener.onStart(), then onComplete(platform, 200, ..). */
	public void postShare(Context context, SHARE_MEDIA platform,
			SocializeListeners.SnsPostListener listener) {
		if (listener != null) {
			// Both callbacks run at once on the calling thread, before postShare returns; UMeng
			// calls them after the share really ends.
			listener.onStart();
			listener.onComplete(platform, 200, new SocializeEntity());
		}
	}
}
