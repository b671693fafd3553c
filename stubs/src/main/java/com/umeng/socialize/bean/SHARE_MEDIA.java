package com.umeng.socialize.bean;

/**
 * Stands in for UMeng social's SHARE_MEDIA (UMeng, a plain stand-in): the platforms a share can go
 * to.
 */
public enum SHARE_MEDIA {
	WEIXIN
}
