package com.lorbedor.presentation.util.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.common.di.module.ApplicationModule;

import okhttp3.HttpUrl;

/**
 * The app's image loading, through Glide.
 */
public class ImageLoader {

    /**
     * Shows the image at url; the view keeps what it shows while it loads or when there is none.
     */
    public static void displayImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Shows an account's avatar, or the default one while it loads or when there is none.
     */
    public static void displayAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.ic_avatar_default).error(R.drawable.ic_avatar_default).into(imageView);
    }

    /**
     * Shows an image of the app's own resources (at once, as the placeholder, until Glide has
     * it).
     */
    public static void displayImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).placeholder(resId).into(imageView);
    }

    /**
     * Shows the image at url, with the placeholder while it loads or when it fails.
     */
    public static void displayImageWithGlide(Context context, String url, int placeholderRes, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    /**
     * Loads the image at url as a bitmap and hands it to the callback (the placeholder stands for
     * it while it loads or when it fails).
     */
    public static void displayImageWithGlide(Context context, String url, int placeholderRes, final ImageLoadGlideCallBack callBack) {
        Glide.with(context).load(url).asBitmap().placeholder(placeholderRes).error(placeholderRes).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                callBack.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                callBack.onFailed();
            }
        });
    }

    /**
     * Shows the image at url; the view shows nothing while it loads or when it fails.
     */
    public static void displayImageWithGlideNoPlaceholderAndError(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The address of a stored file in the server's file store: "&lt;base address&gt;upload/&lt;fileId&gt;".
     */
    public static String generateImageUrlByFileId(String fileId) {
        ApplicationComponent component = LorbedorApp.getInstance().getApplicationComponent();
        String baseUrl = component.preferenceManager().get(ApplicationModule.KEY_BASE_URL, component.context().getString(R.string.base_url));
        return HttpUrl.parse(baseUrl).newBuilder().addPathSegment("upload").addPathSegment(fileId).build().toString();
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
