/*
 * Inherits all WeChat callback handling unchanged from the Umeng base activity.
 */
package com.lorbedor.wnd.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
