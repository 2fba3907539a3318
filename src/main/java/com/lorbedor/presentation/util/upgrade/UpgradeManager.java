/*
 * Asks the update service whether this build has a newer version and turns the answer into a
 * VersionInfo. The channel, version code and app key are fixed when the object is built and sent
 * unchanged with every check.
 */
package com.lorbedor.presentation.util.upgrade;

import com.lorbedor.data.model.net.upgrade.UpgradeInfo;
import com.lorbedor.data.net.upgrade.IUpgradeService;

import rx.Observable;
import rx.functions.Func1;

/**
 * Asks the update server whether a newer version than this one is out.
 */
public class UpgradeManager {
    private final IUpgradeService mUpgradeService;
    private final String mChannel;
    private final int mVersionCode;
    private final String mAppKey;

    public UpgradeManager(IUpgradeService upgradeService, String channel, int versionCode, String appKey) {
        mUpgradeService = upgradeService;
        mChannel = channel;
        mVersionCode = versionCode;
        mAppKey = appKey;
    }

    public Observable<VersionInfo> checkUpgrade() {
        // A single service call whose result is copied field by field. No scheduler is added here,
        // so the caller picks the threads, for example with RxUtil.
        return mUpgradeService.checkUpgrade(mChannel, mVersionCode, mAppKey)
                .map(new Func1<UpgradeInfo, VersionInfo>() {
                    @Override
                    public VersionInfo call(UpgradeInfo upgradeInfo) {
                        VersionInfo versionInfo = new VersionInfo();
                        // update and force_update come from the server's own field names and map
                        // to hasNewVersion and forceUpdate.
                        versionInfo.hasNewVersion = upgradeInfo.update;
                        versionInfo.forceUpdate = upgradeInfo.force_update;
                        versionInfo.versionCode = upgradeInfo.versionCode;
                        versionInfo.versionName = upgradeInfo.versionName;
                        versionInfo.log = upgradeInfo.log;
                        versionInfo.fileUrl = upgradeInfo.fileUrl;
                        return versionInfo;
                    }
                });
    }
}
