package com.lorbedor.domain.viewdata.apk;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.repository.apk.IAPKRepository;

public class APKViewData {
    private final IAPKRepository mApkRepository;
    private final IAppDataSource mAppDataSource;

    public APKViewData(IAPKRepository apkRepository, IAppDataSource appDataSource) {
        mApkRepository = apkRepository;
        mAppDataSource = appDataSource;
    }
}
