package com.lorbedor.presentation.util.youzan;

import android.app.IntentService;
import android.content.Intent;

/**
 * The service that YouzanManager.register starts for the signed-in user; its work (the Youzan
 * sign-in) is not part of this program.
 */
public class YouzanIntentService extends IntentService {

    public YouzanIntentService() {
        super("YouzanIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
