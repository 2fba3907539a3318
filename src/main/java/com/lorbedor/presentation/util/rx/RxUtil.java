/*
 * Turns Observables into request pipelines for the presenters. applyAsySchedulers moves the work
 * to the io scheduler and hands results to the main thread. error reports failures on an
 * IBaseView, and loadingDialog shows a dialog for the life of a subscription. common,
 * commonWithDialog and commonWithDialogDelay stack these in a fixed order, so the error and dialog
 * callbacks sit after the switch to the main thread. Each transformer is built fresh per call and
 * keeps no shared state, except the timer holder that commonWithDialogDelay creates for each
 * stream it wraps.
 */
package com.lorbedor.presentation.util.rx;

import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Transformers the presenters compose: work off the main thread, errors shown on the view, and a
 * loading dialog while a request runs.
 */
public class RxUtil {
    /**
     * Wait before the dialog appears: a request that ends in 200 ms shows nothing, and one that
     * ends in 800 ms shows the dialog from 500 ms to 800 ms.
     */
    private static final long DIALOG_DELAY_MS = 500;

    public static <T> Observable.Transformer<T, T> applyAsySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn decides where the source runs. observeOn moves every later operator
                // and the subscriber onto the main thread.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Ends the stream when the event fires (a screen's or presenter's destroy event).
     */
    public static <T> Observable.Transformer<T, T> takeUntil(final Observable<?> event) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.takeUntil(event);
            }
        };
    }

    /**
     * Shows the error's message on the view; the error still reaches the subscriber.
     */
    public static <T> Observable.Transformer<T, T> error(final IBaseView view) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            // String.valueOf turns a null message into the text "null" rather than
                            // failing here.
                            view.showMsg(String.valueOf(throwable.getMessage()));
                        }
                    }
                });
            }
        };
    }

    public static <T> Observable.Transformer<T, T> common(final IBaseView view) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // The order matters: error comes after the switch to the main thread, so showMsg
                // runs on the main thread.
                return observable.compose(RxUtil.<T>applyAsySchedulers()).compose(RxUtil.<T>error(view));
            }
        };
    }

    public static <T> Observable.Transformer<T, T> loadingDialog(final IBaseView view) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // doOnSubscribe runs on the thread of the subscribeOn below it, so showLoading
                // runs on the main thread. The source still subscribes on io when an earlier
                // subscribeOn(io) sits upstream, as in commonWithDialog.
                return observable.doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        view.hideLoading();
                    }
                }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.hideLoading();
                    }
                });
            }
        };
    }

    /**
     * The dialog can be cancelled by the user; the request goes on regardless.
     */
    public static <T> Observable.Transformer<T, T> loadingCancelDialog(final IBaseView view) {
        return loadingDialog(view);
    }

    public static <T> Observable.Transformer<T, T> commonWithDialog(final IBaseView view) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.compose(RxUtil.<T>common(view)).compose(RxUtil.<T>loadingDialog(view));
            }
        };
    }

    /**
     * Like commonWithDialog, but the dialog shows only when the request takes longer than half a
     * second.
     */
    public static <T> Observable.Transformer<T, T> commonWithDialogDelay(final IBaseView view) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // A one-element array lets the anonymous actions share and replace the timer's
                // subscription, since captured locals must be final.
                final Subscription[] timer = new Subscription[1];
                final Action0 stop = new Action0() {
                    @Override
                    public void call() {
                        // The timer is cancelled first, so a request that ends before 500 ms never
                        // calls showLoading after hideLoading.
                        if (timer[0] != null) {
                            timer[0].unsubscribe();
                        }
                        view.hideLoading();
                    }
                };
                return observable.compose(RxUtil.<T>common(view)).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The timer emits once on the main thread after the delay, and only then
                        // is the dialog shown.
                        timer[0] = Observable.timer(DIALOG_DELAY_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        view.showLoading();
                                    }
                                });
                    }
                }).doOnTerminate(stop).doOnUnsubscribe(stop);
            }
        };
    }
}
