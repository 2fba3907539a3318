package com.lorbedor.presentation.util.app;

import java.util.regex.Pattern;

/**
 * Format checks of field values.
 */
public class PatternUtils {
    /** Landline: optional area code 0xx(x) with or without "-", 7-8 digits, optional extension. */
    private static final Pattern LAND_LINE = Pattern.compile("^(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,6})?$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** Resident ID card: 18 characters (the last may be X) or the old 15 digits, with a valid-looking birth date. */
    private static final Pattern ID_NUM = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$"
                    + "|^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");
    /** Passport: 5 to 17 letters and digits. */
    private static final Pattern PASSPORT = Pattern.compile("^[A-Za-z0-9]{5,17}$");
    /** Permits for Hong Kong, Macau and Taiwan: H/M and 8 or 10 digits, or 8 or 10 digits. */
    private static final Pattern HKMT = Pattern.compile("^[HMhm]?(\\d{8}|\\d{10})$");

    public static boolean patternLandLine(String value) {
        return LAND_LINE.matcher(value).matches();
    }

    public static boolean patternEmail(String value) {
        return EMAIL.matcher(value).matches();
    }

    public static boolean patternIDnum(String value) {
        return ID_NUM.matcher(value).matches();
    }

    public static boolean patternPassport(String value) {
        return PASSPORT.matcher(value).matches();
    }

    public static boolean patternHKMT(String value) {
        return HKMT.matcher(value).matches();
    }
}
