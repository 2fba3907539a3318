package com.lorbedor.data.util.rx;

import com.mylibs.assist.L;

import rx.Subscriber;

/**
 * A subscriber that only needs onNext; errors are shown by RxUtil.error and only logged here.
 */
public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        L.e(e);
    }
}
