// Stand-in for Umeng's WeChat callback activity (com.umeng.socialize, not served by any registry):
// WeChat starts the app's wxapi.WXEntryActivity, a subclass of this one, with a login or share result.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Has no WeChat result to hand on here, so it closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
