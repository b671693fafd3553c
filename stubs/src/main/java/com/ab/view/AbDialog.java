package com.ab.view;

/**
 * Stands in for AndBase's AbDialog (AndBase, replaced by a small working stand-in): the project
 * only declares a field of this type and never uses it, so the type is all there is.
 */
public class AbDialog {
}
