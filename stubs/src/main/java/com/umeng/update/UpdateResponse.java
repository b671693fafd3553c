// Stand-in for UMeng update's UpdateResponse (UMeng, a plain stand-in).
package com.umeng.update;

/**
 * The details of an update; since the stand-in never finds one, it carries nothing.
 */
public class UpdateResponse {
}
