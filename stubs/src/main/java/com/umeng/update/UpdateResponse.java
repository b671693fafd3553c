package com.umeng.update;

/**
 * Stands in for UMeng update's UpdateResponse (UMeng, a plain stand-in): the details of an update;
 * since the stand-in never finds one, it carries nothing.
 */
public class UpdateResponse {
}
