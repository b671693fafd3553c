package com.umeng.socialize.bean;

/**
 * Stands in for UMeng social's SocializeEntity (UMeng, a plain stand-in): the shared item handed
 * back with a share's result; it carries nothing here.
 */
public class SocializeEntity {
}
