package com.lorbedor.presentation.util.view;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;

/**
 * The app's dialogs: a confirm and a cancel button unless the caller says otherwise.
 */
public class DialogBuilder extends MaterialDialog.Builder {

    public DialogBuilder(Context context) {
        super(context);
        positiveText(R.string.confirm);
        negativeText(R.string.cancel);
    }
}
