// Stand-in for UMeng update's UmengDialogButtonListener (UMeng, a plain stand-in).
package com.umeng.update;

/**
 * Hears which button of the update dialog was pressed. The stand-in shows no dialog, so it is never
 * called.
 */
public interface UmengDialogButtonListener {

	void onClick(int status);
}
