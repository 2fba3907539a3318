/*
 * Shows a bottom-sheet dialog that hosts SelectWorkSheetOptionFragment for one
 * WorksheetTemplateControl and reports the result to an OptionSelectListener when it closes. The
 * control arrives as a Bundler argument and is injected in onViewCreated. onActivityCreated runs
 * after that, so it can read the control to title the sheet, add the child list fragment and wire
 * the buttons. Both buttons close the sheet through dismiss, which reads the mIsClearSelect flag
 * and sends either a neutral callback or a selection callback carrying the child fragment's
 * encoded selection.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.widget.SelectOptionDialog;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.bottomsheet.BaseToolbarDownBottomSheetDialogFragment;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import rx.functions.Action1;

@RequireBundler
public class SelectWorkSheetOptionDialogFragment extends BaseToolbarDownBottomSheetDialogFragment{
    @Arg
    WorksheetTemplateControl mControl;
    @BindView(R.id.tv_department_num)
    TextView mTvDepartmentNum;
    @BindView(R.id.btn_remove)
    TextView mBtnRemove;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;
    /**
     * Child fragment that holds the option list. A dismiss that is not a clear reads the selected
     * keys from it, so it must already be set by initFragment.
     */
    private SelectWorkSheetOptionFragment selcetOptionFragment;
    Unbinder unbinder;
    private SelectOptionDialog.OptionSelectListener mOptionSelectListener;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundler.inject(this);
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_select_department_dialog, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFragment();
        initClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @BindView(R.id.container)
    FrameLayout mContainer;
    /**
     * Set only by the clear button, so dismiss can tell a clear from a confirm. Nothing resets it,
     * so once it is set every later dismiss of this instance reports a clear.
     */
    private boolean mIsClearSelect;

    private void initClick() {
        RxViewUtil.clicks(mBtnRemove).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The flag has to be set before dismiss, because dismiss decides which callback to
                // send from it.
                mIsClearSelect = true;
                dismiss();
            }
        });

        RxViewUtil.clicks(mBtnConfirm).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Both callbacks pass 0 as their first argument. With no listener set, nothing is reported
        // but the sheet still closes.
        if (mIsClearSelect) {
            if (mOptionSelectListener != null) {
                mOptionSelectListener.onNeutralClick(0);
            }
        } else {
            if (mOptionSelectListener != null) {
                mOptionSelectListener.onOptionClick(0, selcetOptionFragment.getSelectedString());
            }
        }
        super.dismiss();
    }

    private void initFragment() {
        mBtnRemove.setText(R.string.clear);
        mTvDepartmentNum.setText(mControl.mControlName);
        // The child is built through its own Bundler with the same control object, so its
        // selection edits act on this control's options.
        selcetOptionFragment = Bundler.selectWorkSheetOptionFragment(mControl).create();
        getChildFragmentManager().beginTransaction().replace(R.id.container, selcetOptionFragment).addToBackStack(null).commit();
        // Gives the child a way to close this sheet after a single-choice tap. The link is set
        // right after commit, and commit runs asynchronously, so it is in place before the child's
        // list can take taps.
        selcetOptionFragment.setSelectWorkSheetOptionDialogFragment(this);
    }

    public void setOptionSelectListener(SelectOptionDialog.OptionSelectListener selectListener) {
        mOptionSelectListener = selectListener;
    }
}
