package com.lorbedor.presentation.util.imageloader;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageUtil {

    /**
     * Paints what the image view shows in the given color, keeping its shape.
     */
    public static void changeImageColor(ImageView imageView, int color) {
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Paints the drawable in the given color, keeping its shape.
     */
    public static void changeDrawableColor(Drawable drawable, int color) {
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    private static final Pattern IMAGE_TAG = Pattern.compile("<img[^>]*?src\\s*=\\s*['\"]([^'\"]*)['\"][^>]*>", Pattern.CASE_INSENSITIVE);

    /**
     * Replaces each image of an HTML text by its file name in brackets, for a view that shows no
     * images: {@code <img src="http://x/a/photo.png?w=1">} becomes "[photo.png]".
     */
    public static String replaceImageTextWithImageName(String html) {
        Matcher matcher = IMAGE_TAG.matcher(html);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String name = matcher.group(1);
            name = name.substring(name.lastIndexOf('/') + 1);
            if (name.indexOf('?') >= 0) {
                name = name.substring(0, name.indexOf('?'));
            }
            matcher.appendReplacement(sb, Matcher.quoteReplacement("[" + name + "]"));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
