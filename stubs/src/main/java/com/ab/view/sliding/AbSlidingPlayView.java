// Stand-in for AndBase's AbSlidingPlayView (AndBase, replaced by a small working stand-in).
package com.ab.view.sliding;

/**
 * The project only declares a field of this type and never uses it, so the type is all there is.
 */
public class AbSlidingPlayView {
}
