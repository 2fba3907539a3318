package com.lorbedor.presentation.ui.app.view;

import android.content.Context;

import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DialogBuilder;

/**
 * Tells that the company's plan does not cover what was asked and has to be renewed or upgraded.
 * type names what was asked (5: installing an app); the offer reads the same for each.
 */
public class PriceDialog extends DialogBuilder {

    public PriceDialog(Context context, int type) {
        super(context);
        title(R.string.price_dialog_title);
        content(R.string.price_dialog_content);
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
