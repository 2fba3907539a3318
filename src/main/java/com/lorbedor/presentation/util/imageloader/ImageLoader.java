package com.lorbedor.presentation.util.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedor.R;

/**
 * The app's image loading, through Glide.
 */
public class ImageLoader {

    /**
     * Shows an account's avatar, or the default one while it loads or when there is none.
     */
    public static void displayAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.ic_avatar_default).error(R.drawable.ic_avatar_default).into(imageView);
    }

    /**
     * Empties Glide's disk cache. Glide requires a background thread for this.
     */
    public static void glideClearDiskCache(Context context) {
        Glide.get(context).clearDiskCache();
    }

    /**
     * Empties Glide's memory cache. Glide requires the main thread for this.
     */
    public static void glideClearMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }
}
