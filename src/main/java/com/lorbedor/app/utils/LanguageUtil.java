package com.lorbedor.app.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.lorbedor.app.common.LorbedorApp;

import java.util.Locale;

/**
 * The language the user chose in the settings, stored as an int under "key_language", and how it
 * is applied to the app's resources.
 */
public class LanguageUtil {
    public static final String KEY_LANGUAGE = "key_language";

    /** Follow the device's language (the default). */
    public static final int FOLLOW_SYSTEM = 0;
    public static final int SIMPLIFIED_CHINESE = 1;
    public static final int ENGLISH = 2;

    /**
     * The stored language type; FOLLOW_SYSTEM when none was chosen.
     */
    public static int getSetLanguageType() {
        Integer type = LorbedorApp.getInstance().util().preferenceManager().get(KEY_LANGUAGE, FOLLOW_SYSTEM);
        return type == null ? FOLLOW_SYSTEM : type;
    }

    /**
     * The locale of a language type; the device's own for FOLLOW_SYSTEM or an unknown type.
     */
    public static Locale getLocale(int type) {
        switch (type) {
            case SIMPLIFIED_CHINESE:
                return Locale.SIMPLIFIED_CHINESE;
            case ENGLISH:
                return Locale.ENGLISH;
            default:
                return Resources.getSystem().getConfiguration().locale;
        }
    }

    /**
     * Sets the stored language on the configuration of the context's resources and of the
     * application's, so that strings loaded from now on are in that language.
     */
    public static void setApplicationLanguage(Context context) {
        Locale locale = getLocale(getSetLanguageType());
        applyLocale(context.getResources(), locale);
        Context app = context.getApplicationContext();
        if (app != null && app.getResources() != context.getResources()) {
            applyLocale(app.getResources(), locale);
        }
    }

    @SuppressWarnings("deprecation")
    private static void applyLocale(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
