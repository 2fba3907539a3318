package com.lorbedor.presentation.ui.other;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.other.event.EventVideoRecordEnd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Stand-in for the video recorder: it records nothing, writes a small placeholder file
 * (VID_&lt;time&gt;.mp4, one second long by its report) into the cache folder, posts it as
 * EventVideoRecordEnd for mClass and mId, and closes.
 */
@RequireBundler
public class VideoRecordActivity extends AppCompatActivity {

    @Arg
    String mId;
    @Arg
    Class<?> mClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundler.inject(this);
        File file = new File(getCacheDir(), "VID_" + System.currentTimeMillis() + ".mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("placeholder video".getBytes("UTF-8"));
            MDEventBus.getBus().post(new EventVideoRecordEnd(file.getAbsolutePath(), 1, mClass, mId));
        } catch (IOException e) {
            e.printStackTrace();
        }
        finish();
    }
}
