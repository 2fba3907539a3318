// Stand-in for in.workarounds.bundler (not served by any registry): the runtime helper that the
// generated parsers call.
package in.workarounds.bundler.annotations;

import android.util.Log;

public class Utils {

    /**
     * Returns value as T, or defaultValue when it is not of the expected class.
     */
    @SuppressWarnings("unchecked")
    public static <T> T silentCast(String name, Object value, String className, T defaultValue, String tag) {
        try {
            return (T) Class.forName(className).cast(value);
        } catch (ClassNotFoundException | ClassCastException e) {
            Log.e(tag, "Argument " + name + " is not a " + className, e);
            return defaultValue;
        }
    }
}
