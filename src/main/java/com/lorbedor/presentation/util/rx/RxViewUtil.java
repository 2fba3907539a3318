/*
 * Turns a view's clicks into Rx streams for the screens. Plain and long clicks are throttled, and
 * doubleClick passes only a tap that closely follows the one before it.
 */
package com.lorbedor.presentation.util.rx;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.TimeInterval;

/**
 * Click streams of a view; repeated taps within half a second count once.
 */
public class RxViewUtil {
    private static final long THROTTLE_MS = 500;
    private static final long DOUBLE_CLICK_MS = 300;

    public static Observable<Void> clicks(View view) {
        // throttleFirst passes the first tap and drops every tap in the 500 ms after it. Taps at
        // 0, 200 and 600 ms emit at 0 and 600.
        return RxView.clicks(view).throttleFirst(THROTTLE_MS, TimeUnit.MILLISECONDS);
    }

    public static Observable<Void> longClicks(View view) {
        return RxView.longClicks(view).throttleFirst(THROTTLE_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * A tap that follows the previous one within 300 ms.
     */
    public static Observable<Void> doubleClick(View view) {
        // timeInterval measures each tap from the previous emission, and the first tap from the
        // subscription. Taps at 0, 200 and 400 ms after earlier idle time emit at 200 and 400.
        return RxView.clicks(view).timeInterval().filter(new Func1<TimeInterval<Void>, Boolean>() {
            @Override
            public Boolean call(TimeInterval<Void> click) {
                return click.getIntervalInMilliseconds() < DOUBLE_CLICK_MS;
            }
        }).map(new Func1<TimeInterval<Void>, Void>() {
            @Override
            public Void call(TimeInterval<Void> click) {
                return null;
            }
        });
    }
}
