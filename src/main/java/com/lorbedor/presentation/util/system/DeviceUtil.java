package com.lorbedor.presentation.util.system;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DialogBuilder;

/**
 * The device and the app's standing on it.
 */
public class DeviceUtil {

    /**
     * Says which permission is missing and offers the app's system settings page, where it can
     * be granted.
     */
    public static void showNoPermissionDialog(final Context context, String message) {
        new DialogBuilder(context)
                .title(context.getString(R.string.no_permission))
                .content(message)
                .positiveText(R.string.go_to_settings)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null)));
                    }
                })
                .show();
    }
}
