package com.lorbedor.presentation.util.rx;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Click streams of a view; repeated taps within half a second count once.
 */
public class RxViewUtil {
    private static final long THROTTLE_MS = 500;

    public static Observable<Void> clicks(View view) {
        return RxView.clicks(view).throttleFirst(THROTTLE_MS, TimeUnit.MILLISECONDS);
    }

    public static Observable<Void> longClicks(View view) {
        return RxView.longClicks(view).throttleFirst(THROTTLE_MS, TimeUnit.MILLISECONDS);
    }
}
