package com.lorbedor.data.cache.source.app;

/**
 * The IAppDataSource that ApplicationComponent.previewAppDataSource() hands out. No caller in this
 * program uses a member of it yet.
 */
public class PreviewAppDataSource implements IAppDataSource {
}
