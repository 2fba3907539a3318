// Stand-in for the maker's utility library com.mylibs (not served by any registry), with only the members the program calls.
package com.mylibs.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** File name and file helpers. */
public final class FileUtil {

    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "3gp", "3g2", "mov", "avi", "mkv", "wmv", "flv", "f4v",
            "rm", "rmvb", "mpg", "mpeg", "ts", "webm", "asf", "vob"));

    private FileUtil() {
    }

    /** Index of the extension dot in the last path segment, or -1 when there is none. */
    private static int extensionDot(String name) {
        if (name == null) {
            return -1;
        }
        int dot = name.lastIndexOf('.');
        int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return dot > slash ? dot : -1;
    }

    /** Extension without the dot, e.g. "report.PDF" gives "PDF"; "" when there is none. */
    public static String getFileExtension(String name) {
        int dot = extensionDot(name);
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * Extension with its dot, e.g. "report.pdf" gives ".pdf"; "" when there is none. Together
     * with {@link #getFileNameWithoutExtension(String)} it rebuilds the name.
     */
    public static String getFileExt(String name) {
        int dot = extensionDot(name);
        return dot < 0 ? "" : name.substring(dot);
    }

    /** Name with its extension removed, e.g. "a/report.pdf" gives "a/report"; null stays null. */
    public static String getFileNameWithoutExtension(String name) {
        int dot = extensionDot(name);
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** True when the name ends in a common video extension (case-insensitive). */
    public static boolean isVideo(String name) {
        return VIDEO_EXTENSIONS.contains(getFileExtension(name).toLowerCase(Locale.US));
    }

    /** Byte count as readable text: 512 gives "512B", 1536 gives "1.50KB", 6.5 MiB gives "6.50MB". */
    public static String getFormatSize(long size) {
        if (size < 1024) {
            return Math.max(size, 0) + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    /**
     * Creates an empty, uniquely named JPEG file for a camera capture in the app's external
     * pictures folder (the cache folder when that is unavailable) and returns it.
     */
    public static File createCameraFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w("FileUtil", "cannot create " + dir);
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = new File(dir, "IMG_" + stamp + ".jpg");
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, "IMG_" + stamp + "_" + i + ".jpg");
        }
        try {
            if (!file.createNewFile()) {
                Log.w("FileUtil", "camera file already exists: " + file);
            }
        } catch (IOException e) {
            Log.w("FileUtil", "cannot create camera file " + file, e);
        }
        return file;
    }
}
