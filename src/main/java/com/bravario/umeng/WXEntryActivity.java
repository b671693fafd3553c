/*
 * Inherits all behaviour from the social SDK's WeChat callback activity and adds none.
 */
package com.bravario.umeng;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
