// Stand-in for UMeng social's WeChat callback screen (UMeng, a plain stand-in).
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * The base of the activity WeChat would return to after a share; it does nothing of its own.
 */
public class WXCallbackActivity extends Activity {
}
