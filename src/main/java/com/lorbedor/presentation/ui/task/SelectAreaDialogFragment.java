package com.lorbedor.presentation.ui.task;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.task.event.EventRemoveCityValue;
import com.lorbedor.presentation.ui.task.event.EventSelectedArea;
import com.lorbedor.presentation.ui.task.event.EventSelectedCity;
import com.lorbedor.presentation.ui.task.event.EventSelectedProvince;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Area of an area field, typed in: province (type 19), province and city (23), or province, city
 * and district (24); a typed name stands as its own id. OK posts the levels in order, province
 * first (an empty city or district as null), "clear" posts EventRemoveCityValue, all for mClass
 * and mRowId. The listener hears every close.
 */
@RequireBundler
public class SelectAreaDialogFragment extends DialogFragment {

    public interface OnDismissListener {
        void onDialogDismiss();
    }

    @Arg
    int mType;
    @Arg
    String mRowId;
    @Arg
    Class<?> mClass;

    private OnDismissListener mOnDismissListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundler.inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText province = addInput(root, R.string.province);
        final EditText city = mType == 23 || mType == 24 ? addInput(root, R.string.city) : null;
        final EditText district = mType == 24 ? addInput(root, R.string.district) : null;
        return new MaterialDialog.Builder(getActivity())
                .customView(root, true)
                .positiveText(R.string.confirm)
                .neutralText(R.string.clear)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ProvinceCity chosenProvince = area(province);
                        if (chosenProvince == null) {
                            return;
                        }
                        MDEventBus.getBus().post(new EventSelectedProvince(chosenProvince, mClass, mRowId));
                        if (city != null) {
                            MDEventBus.getBus().post(new EventSelectedCity(area(city), mClass, mRowId));
                        }
                        if (district != null) {
                            MDEventBus.getBus().post(new EventSelectedArea(area(district), mClass, mRowId));
                        }
                    }
                })
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        MDEventBus.getBus().post(new EventRemoveCityValue(mClass, mRowId));
                    }
                })
                .build();
    }

    private EditText addInput(LinearLayout root, int hintRes) {
        EditText input = new EditText(getActivity());
        input.setHint(hintRes);
        input.setSingleLine();
        root.addView(input);
        return input;
    }

    /** The typed level, or null when it is empty. */
    private ProvinceCity area(EditText input) {
        String name = input.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        ProvinceCity area = new ProvinceCity();
        area.id = name;
        area.name = name;
        return area;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDialogDismiss();
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }
}
