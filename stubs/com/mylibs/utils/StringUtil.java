// Stand-in for the maker's utility library com.mylibs (not served by any registry), with only the members the program calls.
package com.mylibs.utils;

/** Text helpers. */
public final class StringUtil {

    private StringUtil() {
    }

    /** True when the text is null, empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
