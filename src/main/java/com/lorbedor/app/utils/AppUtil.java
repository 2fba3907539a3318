package com.lorbedor.app.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.presentation.ui.worksheet.util.PixelShot;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The clipboard and pictures of views.
 */
public class AppUtil {

    /** Puts the text on the clipboard. */
    public static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) LorbedorApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * Draws the view, over its drawing-cache background colour, into a PNG in the cache folder and
     * hands its path to the listener; a view not laid out yet or a failed write is reported as
     * failed.
     */
    public static void saveViewToBimapCallBack(View view, Activity activity, PixelShot.PixelShotListener listener) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            listener.onPixelShotFailed();
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(view.getDrawingCacheBackgroundColor());
        view.draw(canvas);
        File file = new File(activity.getCacheDir(), "pixel_shot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            listener.onPixelShotFailed();
            return;
        } finally {
            bitmap.recycle();
        }
        listener.onPixelShotSuccess(file.getAbsolutePath());
    }
}
