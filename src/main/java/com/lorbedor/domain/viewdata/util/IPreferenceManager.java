package com.lorbedor.domain.viewdata.util;

/**
 * Stored settings. get/put are the device's; uGet/uPut belong to the signed-in account.
 */
public interface IPreferenceManager {

    <T> T get(String key, T defValue);

    void put(String key, Object value);

    String uGet(String key, String defValue);

    void uPut(String key, String value);
}
