package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Stands in for UMeng social's share service (UMeng, a plain stand-in that lets the code run):
 * keeps the share content; a share sends nothing and reports success (status 200) to the listener.
 */
public class UMSocialService {

	private String shareContent;

	public UMSocialService() {
	}

	/** Sets the text to share. */
	public void setShareContent(String content) {
		this.shareContent = content;
	}

	/** Shares the content to platform: calls listener.onStart(), then onComplete(platform, 200, ..). */
	public void postShare(Context context, SHARE_MEDIA platform,
			SocializeListeners.SnsPostListener listener) {
		if (listener != null) {
			listener.onStart();
			listener.onComplete(platform, 200, new SocializeEntity());
		}
	}
}
