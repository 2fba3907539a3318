package com.lorbedor.presentation.ui.app.view;

import android.content.Context;

import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DialogBuilder;

/**
 * Tells that the company's plan does not cover what was asked and has to be renewed or upgraded.
 * type names what was asked: 5 installing an app (the licence has expired), 10 to 13 adding a row
 * past the company's row limit (10: licence version unknown, 11 to 13: versions 1 to 3).
 */
public class PriceDialog extends DialogBuilder {

    public PriceDialog(Context context, int type) {
        super(context);
        title(R.string.price_dialog_title);
        if (type >= 11 && type <= 13) {
            content(context.getString(R.string.price_dialog_row_limit_version, type - 10));
        } else if (type == 10) {
            content(R.string.price_dialog_row_limit);
        } else {
            content(R.string.price_dialog_content);
        }
    }

    public PriceDialog showNegativeButton(boolean show) {
        negativeText(show ? context.getString(R.string.cancel) : null);
        return this;
    }

    public PriceDialog showPositiveButton(boolean show) {
        positiveText(show ? context.getString(R.string.confirm) : null);
        return this;
    }
}
