package com.lorbedor.presentation.ui.preview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.post.event.EventTakePhoto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Stand-in for the image editor of a photo just taken: it offers no editing and keeps the photo
 * at mSavePath as it is; when the camera left no picture there, it writes a small placeholder
 * image. It then posts EventTakePhoto for mClass and closes.
 */
@RequireBundler
public class IMGEditActivity extends AppCompatActivity {

    @Arg
    String mSavePath;
    @Arg
    Class<?> mClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundler.inject(this);
        File file = new File(mSavePath);
        if (file.length() == 0) {
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.LTGRAY);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        MDEventBus.getBus().post(new EventTakePhoto(mClass));
        finish();
    }
}
