/*
 * Lists the options of a WorksheetTemplateControl in a searchable RecyclerView and tracks which
 * ones are selected. It allows one choice, or several when isCheckBoxControl is true. setView
 * marks each option from the control's stored keys and fills mDataList with the same option
 * objects, so toggling an entry also changes the control's own options. In single-choice mode a
 * tap updates the list and closes the host dialog, which then calls getSelectedString; in
 * multi-choice mode taps only toggle, until a dialog button closes the sheet. Search text sets
 * each option's hided flag and refreshes the adapter.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.adapter.SelectRowRadioOptionAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.Collections;

import rx.functions.Action1;

@RequireBundler
public class SelectWorkSheetOptionFragment extends BaseFragmentV2 {
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;


    @Arg
    WorksheetTemplateControl mControl;
    Unbinder unbinder;

    /**
     * Holds the same objects in the same order as mControl.mOptions, which getSelectedString
     * relies on when it maps a list index back to an option.
     */
    ArrayList<TaskProjectOption> mDataList = new ArrayList<>();
    private SelectRowRadioOptionAdapter mAdapter;
    private SelectWorkSheetOptionDialogFragment mDialogFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_worksheet_option;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setView() {
        // keys of the currently selected options
        ArrayList<String> mKeys = (ArrayList<String>) mControl.getOptionSelectIndexBinary();
        for (int j = 0; j < mControl.mOptions.size(); j++) {
            String originalKey = mControl.mOptions.get(j).key;
            // A null or empty key list leaves every option unselected. Otherwise an option is
            // selected exactly when its key is in the list, which also overwrites any flag left
            // from before.
            if (mKeys == null || mKeys.isEmpty()) {
                mControl.mOptions.get(j).isSelected = false;
            } else {
                if (mKeys.contains(originalKey)) {
                    mControl.mOptions.get(j).isSelected = true;
                } else {
                    mControl.mOptions.get(j).isSelected = false;
                }
            }
            mDataList.add(mControl.mOptions.get(j));
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets two flags: whether mEnumDefault2 equals 1, and the checkbox mode.
        mAdapter = new SelectRowRadioOptionAdapter(mDataList,mControl.mEnumDefault2 == 1,isCheckBoxControl());
        mRecyclerView.setAdapter(mAdapter);
        initClick();
    }

    private void initClick() {
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isCheckBoxControl()) {
                    mDataList.get(position).isSelected = !mDataList.get(position).isSelected;
                } else {
                    // If more than one option is already selected, for example from stored keys,
                    // all of them are cleared; otherwise every option except the tapped one is
                    // cleared. The tapped option is then toggled, so tapping the only selected
                    // option deselects it, and tapping any other selects it alone.
                    if (getSelectedSize() > 1) {
                        for (TaskProjectOption option : mDataList) {
                            option.isSelected = false;
                        }
                    } else {
                        for (TaskProjectOption option : mDataList) {
                            if (mDataList.indexOf(option) != position) {
                                option.isSelected = false;
                            }
                        }
                    }

                    mDataList.get(position).isSelected = !mDataList.get(position).isSelected;
                    mAdapter.notifyDataSetChanged();
                    // Closing the dialog makes it report getSelectedString right away.
                    if (mDialogFragment != null) {
                        mDialogFragment.dismiss();
                    }
                }
            }
        });


        // RxBinding's textChanges emits the current text when subscribed, so showAll also runs
        // once during setup.
        RxTextView.textChanges(mEtSearch).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence s) {
                if (TextUtils.isEmpty(s)) {
                    showAll();
                    mIvClear.setVisibility(View.GONE);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                    searchData(s);
                }
            }
        });

        RxViewUtil.clicks(mIvClear).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Emptying the text goes through the textChanges subscription above, which shows
                // all options again and hides this icon.
                mEtSearch.setText("");
            }
        });
    }

    private void searchData(CharSequence s) {
        for (TaskProjectOption item : mDataList) {
            // This is a case-sensitive substring test. Searching "re" hides an option valued "Red"
            // and keeps "Green".
            item.hided = !item.value.contains(s);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void showAll() {
        for (TaskProjectOption item : mDataList) {
            item.hided = false;
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setSelectWorkSheetOptionDialogFragment(SelectWorkSheetOptionDialogFragment fragment) {
        mDialogFragment = fragment;
    }

    private int getSelectedSize() {
        int size = 0;
        if (mDataList == null || mDataList.size() <= 0) {
            return size;
        }
        for (TaskProjectOption temp : mDataList) {
            if (temp.isSelected) {
                size = size + 1;
            }
        }
        return size;
    }

    public String getSelectedString() {
        // In single choice the result is the key of the first selected option, or "" when none is
        // selected.
        if (!isCheckBoxControl()) {
            for (TaskProjectOption temp : mDataList) {
                if (temp.isSelected) {
                    return temp.key;
                }
            }
            return "";
        } else {
            // In multi choice the result starts as a copy of the largest selected key by string
            // order. For each selected option whose key is shorter, the character at maxKey.length
            // minus that key's length becomes '1'. Example: with "1" and "100" selected, sb starts
            // as "100"; key "1" gives index 2, so the result is "101". Key "100" is not shorter
            // and is skipped. With nothing selected the result is "".
            StringBuilder sb = new StringBuilder();
            String maxKey = "";
            ArrayList<String> keys = new ArrayList<>();
            for (TaskProjectOption info : mDataList) {
                if (info.isSelected) {
                    keys.add(info.key);
                }
            }
            if (keys.size() > 0) {
                sb.append(Collections.max(keys));
                maxKey = Collections.max(keys);
            }
            for (TaskProjectOption temp : mDataList) {
                if (temp.isSelected) {
                    int index = mDataList.indexOf(temp);
                    // Because mDataList was built from mControl.mOptions in order, the list index
                    // also picks the matching control option; the size check bounds that lookup.
                    if (index < mControl.mOptions.size() && mControl.mOptions.get(index).key.length() < maxKey.length()) {
                        int replacIndex = maxKey.length() - mControl.mOptions.get(index).key.length();
                        // An empty key would give an index equal to the buffer length, and this
                        // check skips it.
                        if (replacIndex < sb.length()) {
                            sb = sb.replace(replacIndex, replacIndex + 1, "1");
                        }
                    }
                }
            }
            return sb.toString();
        }
    }

    public boolean isCheckBoxControl() {
        return mControl.mType == 10;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // BaseFragmentV2 inflates the layout from getLayoutId. The views are bound here and
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
