package com.umeng.update;

/**
 * Stands in for UMeng update's UmengDialogButtonListener (UMeng, a plain stand-in): hears which
 * button of the update dialog was pressed. The stand-in shows no dialog, so it is never called.
 */
public interface UmengDialogButtonListener {

	void onClick(int status);
}
