/*
 * Extends MaterialDialog.Builder with the app's default buttons and with switches to drop them. It
 * overrides the builder's setters only to narrow their return type, so a chain keeps DialogBuilder
 * after any of them. DeviceUtil, for example, chains title, content, positiveText, onPositive and
 * then show.
 */
package com.lorbedor.presentation.util.view;

import android.content.Context;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;

/**
 * The app's dialogs: a confirm and a cancel button unless the caller says otherwise. The setters
 * the screens chain before keeping the builder return DialogBuilder.
 */
public class DialogBuilder extends MaterialDialog.Builder {

    public DialogBuilder(Context context) {
        super(context);
        // Defaults that the caller can replace: positiveText(R.string.go_to_settings) in
        // DeviceUtil puts its own label on the confirm button.
        positiveText(R.string.confirm);
        negativeText(R.string.cancel);
    }

    public DialogBuilder showNegativeButton(boolean show) {
        // context is the protected field of the parent builder. false replaces the text the
        // constructor set with null.
        negativeText(show ? context.getString(R.string.cancel) : null);
        return this;
    }

    public DialogBuilder showPositiveButton(boolean show) {
        positiveText(show ? context.getString(R.string.confirm) : null);
        return this;
    }

    @Override
    public DialogBuilder title(@NonNull CharSequence title) {
        // Each override calls the parent setter and returns this as DialogBuilder. Without it, a
        // chain would fall back to MaterialDialog.Builder and lose showNegativeButton and
        // showPositiveButton.
        super.title(title);
        return this;
    }

    @Override
    public DialogBuilder titleColor(int color) {
        super.titleColor(color);
        return this;
    }

    @Override
    public DialogBuilder content(@NonNull CharSequence content) {
        super.content(content);
        return this;
    }

    @Override
    public DialogBuilder positiveText(int positiveRes) {
        super.positiveText(positiveRes);
        return this;
    }

    @Override
    public DialogBuilder positiveText(@NonNull CharSequence message) {
        super.positiveText(message);
        return this;
    }

    @Override
    public DialogBuilder negativeText(int negativeRes) {
        super.negativeText(negativeRes);
        return this;
    }

    @Override
    public DialogBuilder negativeText(@NonNull CharSequence message) {
        super.negativeText(message);
        return this;
    }

    @Override
    public DialogBuilder positiveColor(int color) {
        super.positiveColor(color);
        return this;
    }

    @Override
    public DialogBuilder negativeColor(int color) {
        super.negativeColor(color);
        return this;
    }

    @Override
    public DialogBuilder onPositive(@NonNull MaterialDialog.SingleButtonCallback callback) {
        super.onPositive(callback);
        return this;
    }
}
