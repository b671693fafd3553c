// Stand-in for AndBase's AbDialog (AndBase, replaced by a small working stand-in).
package com.ab.view;

/**
 * The project only declares a field of this type and never uses it, so the type is all there is.
 */
public class AbDialog {
}
