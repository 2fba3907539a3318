package com.lorbedor.data.cache.source.app;

/**
 * Apps kept on the device.
 */
public interface IAppDataSource {
}
