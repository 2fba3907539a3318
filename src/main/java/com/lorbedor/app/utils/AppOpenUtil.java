package com.lorbedor.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.lorbedor.R;

import java.io.File;

/**
 * Hands things to other apps: mail, the dialler, viewers.
 */
public class AppOpenUtil {

    /** Opens a mail app with the addresses and subject filled in. */
    public static void sendMail(Activity activity, String[] addresses, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        open(activity, intent);
    }

    /** Opens the dialler with the number; the person starts the call. */
    public static void call(Activity activity, String phone) {
        open(activity, new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)));
    }

    /**
     * A content Uri of the app's file provider for a file in the app's files or cache folders, so
     * another app (the camera, a viewer) may read or write it.
     */
    public static Uri getUriFromFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** Starts the intent; says so with a toast when no app takes it. */
    public static void open(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.no_app_to_open, Toast.LENGTH_SHORT).show();
        }
    }
}
