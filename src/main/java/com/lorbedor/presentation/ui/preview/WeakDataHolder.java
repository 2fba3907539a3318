package com.lorbedor.presentation.ui.preview;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects too large for an Intent from one screen to the next, without keeping them alive.
 */
public class WeakDataHolder {
    private static final WeakDataHolder INSTANCE = new WeakDataHolder();
    private final Map<String, WeakReference<Object>> mMap = new HashMap<>();

    public static WeakDataHolder getInstance() {
        return INSTANCE;
    }

    public void saveData(String key, Object data) {
        mMap.put(key, new WeakReference<>(data));
    }

    public Object getData(String key) {
        WeakReference<Object> reference = mMap.get(key);
        return reference == null ? null : reference.get();
    }
}
