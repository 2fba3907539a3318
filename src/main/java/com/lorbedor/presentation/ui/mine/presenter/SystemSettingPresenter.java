/*
 * Backs the system settings screen: switching language, measuring and clearing local caches,
 * checking for an app update, rebuilding the address book and showing push debug info. Each action
 * builds an RxJava chain that is bound to the presenter's destroy event and ends by calling back
 * into mView. calcCacheSize and clearCache cover the same areas: external cache, internal cache,
 * the files directory and the image disk cache folder, so a size shown before clearing reflects
 * what clearCache removes.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import android.content.Context;

import com.lorbedor.app.utils.DataCleanUtil;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.local.chat.DebugInfoData;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.mine.view.ISystemSettingView;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.upgrade.VersionInfo;
import com.mylibs.utils.FileUtil;

import in.workarounds.bundler.Bundler;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

public class SystemSettingPresenter<T extends ISystemSettingView> extends BasePresenter<T> implements ISystemSettingPresenter {
    private final ContactPatch mContactPatch;
    private final ChatViewData mChatViewData;

    public SystemSettingPresenter(ContactPatch contactPatch, ChatViewData chatViewData) {
        mContactPatch = contactPatch;
        mChatViewData = chatViewData;
    }

    @Override
    public void loadSetting() {
        mView.refreshSetting(null);
    }

    @Override
    public void changeLanguage(int language) {
        // Choosing the language already in use is a no-op, so the app is not restarted needlessly.
        int curLanguage = LanguageUtil.getSetLanguageType();
        if (curLanguage != language) {
            // The new value is stored before setApplicationLanguage runs, because that call
            // receives only the context and not the chosen language.
            util().preferenceManager().put("key_language", language);
            LanguageUtil.setApplicationLanguage(mView.context());
            mView.restartApp();
        }
    }

    @Override
    public void calcCacheSize() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The four sizes are summed in bytes, e.g. 1,000 + 2,000 + 0 + 500 gives 3,500
                // before formatting; any exception from any part ends the stream with onError, so
                // a partial total is never shown.
                long totalSize = 0;
                try {
                    Context context = getAppComponent().context();
                    totalSize += DataCleanUtil.getExternalCacheSize(context);
                    totalSize += DataCleanUtil.getInternalCacheSize(context);
                    totalSize += DataCleanUtil.getFilesSize(context);
                    // The image disk cache sits in this fixed-name subfolder of the app's cache
                    // directory and is sized by walking it with getGlideCacheSize.
                    File file = new File(context.getCacheDir(), "image_manager_disk_cache");
                    totalSize += getGlideCacheSize(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                }
                // The byte total is turned into display text here, so the view receives a
                // ready-made string.
                String totalSizeStr = FileUtil.getFormatSize(totalSize);
                subscriber.onNext(totalSizeStr);
                subscriber.onCompleted();
            }
        }).compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.error(mView))
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        mView.renderCacheSize(s);
                    }
                });
    }

    @Override
    public void clearCache() {
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    Context context = getAppComponent().context();
                    ImageLoader.glideClearDiskCache(context);
                    DataCleanUtil.cleanExternalCache(context);
                    DataCleanUtil.cleanInternalCache(context);
                    DataCleanUtil.cleanFiles(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                }
                // Void carries no value, so null is emitted only to trigger the subscriber's
                // onNext, where the success work happens; without it the view would never hear
                // that clearing finished.
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        })
                .compose(RxUtil.applyAsySchedulers())
                .compose(bindToDestroyEvent())
                .compose(RxUtil.commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        // Glide requires memory-cache clearing on the main thread and disk-cache
                        // clearing off it, so only the disk part is done inside call() and the
                        // memory part is left for the subscriber.
                        ImageLoader.glideClearMemoryCache(getAppComponent().context());
                        mView.finishClearCache();
                    }
                });
    }

    @Override
    public void checkUpdate() {
        util().upgradeManager().checkUpgrade()
                .compose(bindToDestroyEvent())
                .compose(RxUtil.commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<VersionInfo>() {
                    @Override
                    public void onNext(VersionInfo versionInfo) {
                        // A newer version opens the force-update screen with the version info;
                        // otherwise the user just sees the no-update message.
                        if (versionInfo.hasNewVersion) {
                            Bundler.forceUpdateActivity(versionInfo).start(mView.context());
                        } else {
                            mView.showMsg(com.lorbedor.R.string.no_update);
                        }
                    }
                });
    }

    @Override
    public void resetAddressBook() {
        // Runs a full contact update and reports the Boolean outcome as a reset success or failure
        // message.
        mContactPatch.executeFullUpdate()
                .compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingDialog(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean isSuccess) {
                        mView.showMsg(isSuccess ? com.lorbedor.R.string.reset_success : com.lorbedor.R.string.reset_fail);
                    }
                });
    }

    @Override
    public void getDevicePushInfo() {
        mChatViewData.getDebuginfo()
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<DebugInfoData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DebugInfoData data) {
                        mView.rendetPushInfo(data);
                    }
                });
    }

    /**
     * Recursively adds up file lengths under dir: null gives 0, a path that is not a directory
     * gives its own length, and a listing that returns null contributes nothing. For example, a
     * folder holding a 10-byte file and a subfolder with a 5-byte file gives 15.
     */
    private long getGlideCacheSize(File dir) {
        long size = 0;
        if (dir == null) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return dir.length();
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    size += getGlideCacheSize(file);
                } else {
                    size += file.length();
                }
            }
        }
        return size;
    }
}
