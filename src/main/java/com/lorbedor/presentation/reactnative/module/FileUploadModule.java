package com.lorbedor.presentation.reactnative.module;

import com.lorbedor.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * File-type helpers of the upload screens.
 */
public class FileUploadModule {
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    /** True when the extension (with or without its dot) names an image. */
    public static boolean isImage(String ext) {
        return ext != null && IMAGES.contains(ext.replace(".", "").toLowerCase(Locale.US));
    }

    /** The badge colour of a file of this extension. */
    public static int getFileTypeColorRes(String ext) {
        if (isImage(ext)) {
            return R.color.file_type_image;
        }
        String e = ext == null ? "" : ext.replace(".", "").toLowerCase(Locale.US);
        return e.startsWith("doc") || e.startsWith("xls") || e.startsWith("ppt") || e.equals("pdf") || e.equals("txt")
                ? R.color.file_type_doc : R.color.file_type_other;
    }
}
