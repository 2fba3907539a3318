/*
 * Offers up to three sources of attachments in a list dialog: pictures, a video and any device
 * file, each shown only when its flag is set. Picking an entry opens the system content picker,
 * and its result is copied into a fresh cache folder, then posted on the event bus tagged with
 * mClass and mId so that only the screen that asked takes it. The dialog stays open while the
 * picker runs and is dismissed once content is posted or none came back, and the builder's
 * settings survive recreation through the saved state.
 */
package com.lorbedor.presentation.ui.post;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Where attachments come from: pictures, a video or a file of the device, each chosen in the
 * system's picker. The choice is copied into the cache folder and posted for mClass and mId
 * (ImageSelectResultEvent for pictures and videos, FileSelectResultEvent for a file); the list
 * stays open until then. The knowledge base and link entries are not offered here.
 */
public class SelectFileV4Fragment extends DialogFragment {
    /**
     * These are the picker's request codes, which onActivityResult also uses to tell which kind of
     * item was picked.
     */
    private static final int REQUEST_IMAGE = 1;
    private static final int REQUEST_VIDEO = 2;
    private static final int REQUEST_FILE = 3;

    /**
     * Set only by the Builder and not kept in the saved state.
     */
    private FragmentManager mFragmentManager;
    private Class<?> mClass;
    private String mId;
    /**
     * Defaults: up to 9 items, with pictures and device files listed and video not.
     */
    private int mMaxSelectCount = 9;
    private boolean mShowImageFile = true;
    private boolean mShowVideoFile;
    private boolean mShowLocalFile = true;

    public static class Builder {
        /**
         * The builder fills this one instance directly, so create() returns the same fragment each
         * time it is called.
         */
        private final SelectFileV4Fragment mFragment = new SelectFileV4Fragment();

        public Builder(FragmentManager fragmentManager, Class<?> clazz, String id) {
            mFragment.mFragmentManager = fragmentManager;
            mFragment.mClass = clazz;
            mFragment.mId = id;
        }

        public Builder setMaxSelectCount(int maxSelectCount) {
            mFragment.mMaxSelectCount = maxSelectCount;
            return this;
        }

        /** The knowledge base entry is not offered, so this changes nothing. */
        public Builder setShowChooseKnowledge(boolean show) {
            return this;
        }

        public Builder setShowVideoFile(boolean show) {
            mFragment.mShowVideoFile = show;
            return this;
        }

        public Builder setShowImageFile(boolean show) {
            mFragment.mShowImageFile = show;
            return this;
        }

        public Builder setShowLocalFile(boolean show) {
            mFragment.mShowLocalFile = show;
            return this;
        }

        /** The link entry is not offered, so this changes nothing. */
        public Builder setShowLinkFile(boolean show) {
            return this;
        }

        public SelectFileV4Fragment create() {
            return mFragment;
        }
    }

    /**
     * Shows on the manager given to the Builder, tagged with the class's simple name.
     */
    public void show() {
        show(mFragmentManager, SelectFileV4Fragment.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores every setting except the fragment manager, so a recreated dialog still tags its
        // results with the same class and id; a field keeps its current value when its key is
        // absent.
        if (savedInstanceState != null) {
            mClass = (Class<?>) savedInstanceState.getSerializable("class");
            mId = savedInstanceState.getString("id");
            mMaxSelectCount = savedInstanceState.getInt("maxSelectCount", mMaxSelectCount);
            mShowImageFile = savedInstanceState.getBoolean("showImageFile", mShowImageFile);
            mShowVideoFile = savedInstanceState.getBoolean("showVideoFile", mShowVideoFile);
            mShowLocalFile = savedInstanceState.getBoolean("showLocalFile", mShowLocalFile);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("class", mClass);
        outState.putString("id", mId);
        outState.putInt("maxSelectCount", mMaxSelectCount);
        outState.putBoolean("showImageFile", mShowImageFile);
        outState.putBoolean("showVideoFile", mShowVideoFile);
        outState.putBoolean("showLocalFile", mShowLocalFile);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requests runs parallel to names, so a tapped position maps to its request code: with
        // only the device file entry shown, position 0 is REQUEST_FILE.
        final List<Integer> requests = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (mShowImageFile) {
            requests.add(REQUEST_IMAGE);
            names.add(getString(R.string.select_image));
        }
        if (mShowVideoFile) {
            requests.add(REQUEST_VIDEO);
            names.add(getString(R.string.video));
        }
        if (mShowLocalFile) {
            requests.add(REQUEST_FILE);
            names.add(getString(R.string.select_local_file));
        }
        // autoDismiss(false) keeps the list open after a tap; onActivityResult dismisses it once
        // content is handled.
        return new MaterialDialog.Builder(getActivity())
                .items(names)
                .autoDismiss(false)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        int request = requests.get(position);
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                                .setType(request == REQUEST_IMAGE ? "image/*" : request == REQUEST_VIDEO ? "video/*" : "*/*")
                                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, request == REQUEST_IMAGE && mMaxSelectCount > 1);
                        // Started from the fragment, so the result comes back to this fragment's
                        // onActivityResult with the same request code.
                        startActivityForResult(intent, request);
                    }
                })
                .build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data leaves the dialog open and posts nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        // A multi-item result arrives as ClipData and is cut at mMaxSelectCount, so twelve picked
        // with the default 9 keeps the first 9; otherwise the single item is in getData().
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && uris.size() < mMaxSelectCount; i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<ImageFile> images = new ArrayList<>();
        try {
            for (Uri uri : uris) {
                File file = copyToCache(uri);
                // For a file, only the first item is copied and posted, and then the dialog
                // closes.
                if (requestCode == REQUEST_FILE) {
                    MDEventBus.getBus().post(new FileSelectResultEvent(file.getAbsolutePath(), mClass, mId));
                    dismiss();
                    return;
                }
                // Videos and pictures both go into the image list, built through different
                // ImageFile constructors.
                images.add(requestCode == REQUEST_VIDEO ? new ImageFile(file.getAbsolutePath(), 0, true) : new ImageFile(file));
            }
        } catch (IOException e) {
            // A failed copy shows a toast and returns with the dialog still open; items copied
            // before the failure are not posted.
            Toast.makeText(getActivity(), R.string.cannot_read_file, Toast.LENGTH_SHORT).show();
            return;
        }
        // Nothing is posted when no item came back, as when the result held neither ClipData nor
        // data, but the dialog still closes.
        if (!images.isEmpty()) {
            MDEventBus.getBus().post(new ImageSelectResultEvent(images, mClass, mId));
        }
        dismiss();
    }

    /** The picked content as a file of the cache folder, under its own name. */
    private File copyToCache(Uri uri) throws IOException {
        // The last path segment is the fallback name, replaced by the provider's display name when
        // it reports one.
        String name = uri.getLastPathSegment();
        try (Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        }
        // A new folder per copy, named by nanoTime, keeps two picks with the same display name
        // from overwriting each other.
        File dir = new File(getActivity().getCacheDir(), "picked_" + System.nanoTime());
        if (!dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // getName() keeps only the last part of the name, so a name containing separators still
        // lands inside dir.
        File file = new File(dir, new File(name).getName());
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream may return null, and that case is turned into an IOException so the
            // caller shows its toast.
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            // Copies 8 KiB at a time until read returns -1 at the end of the stream; both streams
            // close on leaving the block.
            byte[] buffer = new byte[8 * 1024];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }
}
