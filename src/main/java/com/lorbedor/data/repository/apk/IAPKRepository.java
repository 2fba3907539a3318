package com.lorbedor.data.repository.apk;

/**
 * The server's apps and the app library.
 */
public interface IAPKRepository {
}
