/*
 * Keeps settings in one SharedPreferences file named "lorbedor". get picks the typed getter from
 * the runtime class of the default, and put picks the typed setter from the runtime class of the
 * value. uGet and uPut prefix the key with the stored account id, so each account gets its own
 * keys in the same file.
 */
package com.lorbedor.domain.viewdata.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * IPreferenceManager on SharedPreferences. The type of a value is the type of its default.
 */
public class PreferenceManager implements IPreferenceManager {
    /** The signed-in account's id, which scopes uGet/uPut. */
    public static final String KEY_ACCOUNT_ID = "account_id";
    private final SharedPreferences mPreferences;

    public PreferenceManager(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        mPreferences = context.getSharedPreferences("lorbedor", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(String key, T defValue) {
        Object value;
        // The default decides the getter: get("count", 0) reads with getInt and get("on", false)
        // reads with getBoolean. If the stored value has a different type, SharedPreferences
        // throws ClassCastException.
        if (defValue instanceof Boolean) {
            value = mPreferences.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            value = mPreferences.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = mPreferences.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            value = mPreferences.getFloat(key, (Float) defValue);
        } else {
            // Anything that is not a Boolean, Integer, Long or Float is read as a String, and that
            // includes a null default. A default of another type, such as a Double, fails the
            // String cast.
            value = mPreferences.getString(key, (String) defValue);
        }
        // The cast is unchecked, so the caller's T is trusted to match the type of the default.
        return (T) value;
    }

    @Override
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other values are stored through String.valueOf, so a Double 1.5 is kept as "1.5" and
            // must be read back with a String default. Storing null puts a null string, which
            // SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes to disk in the background. A get
        // right after sees the new value, but the disk write is not awaited.
        editor.apply();
    }

    @Override
    public String uGet(String key, String defValue) {
        // The default is a String, so uGet always reads through getString.
        return get(userKey(key), defValue);
    }

    @Override
    public void uPut(String key, String value) {
        put(userKey(key), value);
    }

    private String userKey(String key) {
        // Each call reads the current account id again. With account id "u1" and key "draft", the
        // stored key is "u1_draft", so changing KEY_ACCOUNT_ID moves every account-scoped read and
        // write to other keys.
        return get(KEY_ACCOUNT_ID, "") + "_" + key;
    }
}
