/*
 * Dialog fragment that lists regions in one MaterialDialog and walks down the levels in place.
 * onCreateDialog builds the dialog and starts the first load, and an item tap calls select().
 * select() posts the pick, advances mLevel, and either dismisses or retitles and calls load() with
 * the picked region's id. load() fills mRegions and the dialog's items from the same list;
 * mDialog, mRegions and mLevel are shared by these callbacks and the asynchronous load result.
 */
package com.lorbedor.presentation.ui.task;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.task.event.EventRemoveCityValue;
import com.lorbedor.presentation.ui.task.event.EventSelectedArea;
import com.lorbedor.presentation.ui.task.event.EventSelectedCity;
import com.lorbedor.presentation.ui.task.event.EventSelectedProvince;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Area of an area field, picked level by level from the regions the server lists: province (type
 * 19), then city (23), then district (24). Each pick posts its level for mClass and mRowId
 * (EventSelectedProvince, EventSelectedCity, EventSelectedArea) and lists the next; the field's
 * last level, or a region with nothing under it, closes the dialog. "Clear" posts
 * EventRemoveCityValue. The listener hears every close.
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
    private MaterialDialog mDialog;
    /**
     * Position n of the dialog's items is mRegions.get(n) once a load has set both from one list.
     */
    private ArrayList<ProvinceCity> mRegions = new ArrayList<>();
    /**
     * 0 province, 1 city, 2 district.
     */
    private int mLevel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundler.inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // autoDismiss(false) keeps the dialog open after an item or button tap, so the next level
        // can be shown in it and each close comes from an explicit dismiss().
        mDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.province)
                .items(new ArrayList<CharSequence>())
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Between select() emptying mRegions and the child list arriving, the old
                        // names stay visible; this check ignores taps on them.
                        if (position < mRegions.size()) {
                            select(mRegions.get(position));
                        }
                    }
                })
                .autoDismiss(false)
                .neutralText(R.string.clear)
                .negativeText(R.string.cancel)
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        MDEventBus.getBus().post(new EventRemoveCityValue(mClass, mRowId));
                        dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dismiss();
                    }
                })
                .build();
        // The first load has no parent id; the regions it returns are listed under the province
        // title.
        load(null);
        return mDialog;
    }

    private void select(ProvinceCity region) {
        // The event is chosen from the level before it is advanced, so the first pick is a
        // province.
        MDEventBus.getBus().post(mLevel == 0 ? new EventSelectedProvince(region, mClass, mRowId)
                : mLevel == 1 ? new EventSelectedCity(region, mClass, mRowId) : new EventSelectedArea(region, mClass, mRowId));
        mLevel++;
        // The last level index comes from the field type: 19 gives 0, 23 gives 1, and any other
        // type gives 2. For example, with type 23 mLevel is 1 after a province, not above 1, so
        // cities load; after a city it is 2 and the dialog closes.
        if (mLevel > (mType == 19 ? 0 : mType == 23 ? 1 : 2)) {
            dismiss();
            return;
        }
        // mLevel is 1 or 2 here, because the type check above dismissed any higher level.
        mDialog.setTitle(mLevel == 1 ? R.string.city : R.string.district);
        mRegions = new ArrayList<>();
        load(region.id);
    }

    private void load(String parentId) {
        new WorksheetViewData(LorbedorApp.getInstance().getApplicationComponent().worksheetRepository())
                .getRegions(parentId)
                .compose(RxUtil.<ArrayList<ProvinceCity>>applyAsySchedulers())
                .subscribe(new SimpleSubscriber<ArrayList<ProvinceCity>>() {
                    @Override
                    public void onNext(ArrayList<ProvinceCity> regions) {
                        // This also holds for the first load, so an empty region list closes the
                        // dialog before anything is picked.
                        if (regions.isEmpty()) {
                            dismiss();
                            return;
                        }
                        mRegions = regions;
                        ArrayList<CharSequence> names = new ArrayList<>();
                        for (ProvinceCity region : regions) {
                            names.add(region.name);
                        }
                        mDialog.setItems(names.toArray(new CharSequence[0]));
                    }
                });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs after the framework's handling, whether the close came from Clear,
        // Cancel, a last pick or an empty list.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDialogDismiss();
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }
}
