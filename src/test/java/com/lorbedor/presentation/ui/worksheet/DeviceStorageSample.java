package com.lorbedor.presentation.ui.worksheet;

import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.function.Consumer;

/**
 * Stands in for a file that a person keeps on the device: puts a small "offer.pdf" into the
 * device's storage (empty under Robolectric), where the file picker of a "Related file" field
 * lists it. Used by the tests and by the start command's -Dsetup; the intent is left as it is.
 */
public class DeviceStorageSample implements Consumer<Intent> {
    public static final String NAME = "offer.pdf";

    @Override
    public void accept(Intent intent) {
        try {
            Files.write(new File(Environment.getExternalStorageDirectory(), NAME).toPath(), "%PDF-1.4\n".getBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
