// Stand-in for UMeng social's SocializeEntity (UMeng, a plain stand-in).
package com.umeng.socialize.bean;

/**
 * The shared item handed back with a share's result; it carries nothing here.
 */
public class SocializeEntity {
}
