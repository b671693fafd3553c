// Stand-in for UMeng social's SHARE_MEDIA (UMeng, a plain stand-in).
package com.umeng.socialize.bean;

/**
 * The platforms a share can go to.
 */
public enum SHARE_MEDIA {
	/**
	 * Only WEIXIN exists here; UMeng's enum lists many platforms.
	 */
	WEIXIN
}
