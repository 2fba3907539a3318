package com.lorbedor;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.domain.viewdata.login.OauthViewData;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.common.di.module.ApplicationModule;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaSchedulersHook;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Points the app at a fresh stand-in server and signs in with its seeded account.
 */
public class StandIn {
    public static final String ACCOUNT = "demo@lorbedor.example";
    public static final String PASSWORD = "demo1234";
    /** settle() goes on after this long even if work is still running, so a run never hangs. */
    private static final long SETTLE_LIMIT_MS = 30_000;

    /** Work handed to RxJava's io and computation schedulers that waits or runs. */
    private static final AtomicInteger sBackground = new AtomicInteger();
    private static StandInServer sServer;


    public static StandInServer start() throws IOException {
        // Each test is a fresh start of the program: nothing handed over by an earlier one stays.
        try {
            java.lang.reflect.Field held = WeakDataHolder.class.getDeclaredField("mMap");
            held.setAccessible(true);
            ((java.util.Map<?, ?>) held.get(WeakDataHolder.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        StandInServer server = StandInServer.start();
        sServer = server;
        IPreferenceManager settings = app().preferenceManager();
        settings.put(ApplicationModule.KEY_BASE_URL, server.url());
        settings.put(ApplicationModule.KEY_HOST_REDIRECT, server.url());
        return server;
    }

    public static CurUser signIn() {
        return signIn(ACCOUNT, PASSWORD);
    }

    public static CurUser signIn(String account, String password) {
        return new OauthViewData(app().loginRepository()).login(account, password).toBlocking().single();
    }

    /**
     * Lets the requests in flight answer and their results reach the main thread: returns when no
     * call of the app's HTTP client runs or waits, the stand-in has answered all it took, no work
     * handed to RxJava's background schedulers (a request, a search's pause) waits or runs, and the
     * main looper has nothing due now; or after SETTLE_LIMIT_MS, saying so.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + SETTLE_LIMIT_MS;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (sBackground.get() == 0 && http().runningCallsCount() + http().queuedCallsCount() == 0
                    && (sServer == null || sServer.answered()) && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                System.err.println("settle: work still running after " + SETTLE_LIMIT_MS + " ms; going on");
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The device's camera app, which answers a photo request. */
    public static void installCamera() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /**
     * Answers the device's permission prompt (the intent the screen started) as a person does, one
     * result a permission; the answer comes back the device's way, so the screen may ask again.
     */
    public static void answerPermissions(Activity activity, Intent prompt, String[] permissions, int[] results) {
        for (int i = 0; i < permissions.length; i++) {
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions[i]);
            }
        }
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        settle();
    }

    /** The dispatcher of the app's HTTP client (the one its Retrofit calls through). */
    private static Dispatcher http() {
        try {
            Field retrofit = app().getClass().getDeclaredField("provideRetrofitProvider");
            retrofit.setAccessible(true);
            return ((OkHttpClient) ((Retrofit) ((Provider<?>) retrofit.get(app())).get()).callFactory()).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * RxJava's io and computation schedulers as settle() counts them; the build names this class
     * to RxJava (its rxjava.plugin.RxJavaSchedulersHook.implementation system property), so every
     * test and run has them from the start.
     */
    public static class CountedSchedulers extends RxJavaSchedulersHook {
        @Override
        public Scheduler getComputationScheduler() {
            return counted(createComputationScheduler());
        }

        @Override
        public Scheduler getIOScheduler() {
            return counted(createIoScheduler());
        }
    }

    /**
     * The scheduler, counting each action in sBackground from when it is handed over until it ends
     * or is dropped, and telling the time by the emulated device's clock (as the looper does), so
     * that a tap's throttle window is the time the test lets pass, not how fast the machine is.
     */
    private static Scheduler counted(final Scheduler scheduler) {
        return new Scheduler() {
            @Override
            public long now() {
                return SystemClock.uptimeMillis();
            }

            @Override
            public Worker createWorker() {
                final Worker worker = scheduler.createWorker();
                final CompositeSubscription waiting = new CompositeSubscription();
                return new Worker() {
                    @Override
                    public long now() {
                        return SystemClock.uptimeMillis();
                    }

                    @Override
                    public Subscription schedule(Action0 action) {
                        return schedule(action, 0, TimeUnit.MILLISECONDS);
                    }

                    @Override
                    public Subscription schedule(final Action0 action, long delay, TimeUnit unit) {
                        final AtomicBoolean open = new AtomicBoolean(true);
                        sBackground.incrementAndGet();
                        final Subscription ended = Subscriptions.create(() -> {
                            if (open.getAndSet(false)) {
                                sBackground.decrementAndGet();
                            }
                        });
                        waiting.add(ended);
                        Subscription scheduled = worker.schedule(() -> {
                            try {
                                action.call();
                            } finally {
                                waiting.remove(ended);
                            }
                        }, delay, unit);
                        return Subscriptions.from(scheduled, ended);
                    }

                    @Override
                    public void unsubscribe() {
                        worker.unsubscribe();
                        waiting.unsubscribe();
                    }

                    @Override
                    public boolean isUnsubscribed() {
                        return worker.isUnsubscribed();
                    }
                };
            }
        };
    }

    public static ApplicationComponent app() {
        return LorbedorApp.getInstance().getApplicationComponent();
    }
}
