package com.ab.view.sliding;

/**
 * Stands in for AndBase's AbSlidingPlayView (AndBase, replaced by a small working stand-in): the
 * project only declares a field of this type and never uses it, so the type is all there is.
 */
public class AbSlidingPlayView {
}
