/*
 * Shows one company's departments in a searchable list and lets the user pick one or several,
 * reporting each pick to the host NewSelectDepartmentActivity. Bundler copies the arguments into
 * the fields in initInjector. initData asks the presenter about company membership, isInCompany
 * then requests the departments, and renderDepartments fills mDataList and marks pre-selected
 * entries. Keyword search goes through the presenter, and emptying the search field reloads the
 * full list. doSearch calls the host directly, so setContainerView must come before a search is
 * submitted.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbedor.R;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.NewSelectDepartmentActivity;
import com.lorbedor.presentation.ui.worksheet.adapter.NewSelectDepartAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectDepartmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectDepartmentView;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

@RequireBundler
public class NewSelectDepartmentFragment extends BaseFragmentV2 implements ISelectDepartmentView {

    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_clear_search)
    ImageView mIvClearSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_error_message)
    TextView mTvErrorMessage;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    @Inject
    ISelectDepartmentPresenter mPresenter;

    Unbinder unbinder;

    /**
     * Chooses between toggling entries independently and keeping at most one selected. The value
     * is also handed to the adapter.
     */
    @Arg
    boolean isMulitipleSelect;
    /**
     * Departments chosen before the screen opened. renderDepartments marks loaded entries with
     * matching ids. May be null.
     */
    @Arg
    ArrayList<SelectDepartment> mSelectedDepartMents;
    /**
     * Stays true when the argument is absent, because Parser.into only overwrites fields whose key
     * is in the bundle.
     */
    @Arg
    @Required(value = false)
    Boolean mCanCancelSelected = true;
    /**
     * Optional. Passed as the parent id to getDepartments and may be null.
     */
    @Arg
    @Required(value = false)
    String mParentDepartId;
    @Arg
    String mCompanyId;
    private String mKeywords;

    private NewSelectDepartAdapter mAdapter;
    private NewSelectDepartmentActivity mNewSelectDepartView;
    /**
     * The adapter gets this same list object, so the list is only cleared and refilled, never
     * replaced. The adapter shows changes after notifyDataSetChanged.
     */
    private List<SelectDepartment> mDataList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_select_department;
    }

    @Override
    protected void initInjector() {
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The raw cast works because mDataList is created as an ArrayList.
        mAdapter = new NewSelectDepartAdapter((ArrayList) mDataList, isMulitipleSelect);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnDepartClickListener(new NewSelectDepartAdapter.OnDepartClickListener() {
            @Override
            public void onSelectChange(int position) {
                try {
                    // Single-select: the clicked entry is toggled and every other id is cleared,
                    // so at most one stays selected. For example, with A selected, clicking B
                    // turns B on and A off, and clicking A again turns A off. The whole list is
                    // redrawn because other rows may have changed.
                    if (!isMulitipleSelect) {
                        for (SelectDepartment d : mDataList) {
                            if (d.departmentId.equals(mDataList.get(position).departmentId)) {
                                mDataList.get(position).isSelected = !mDataList.get(position).isSelected;
                            } else {
                                d.isSelected = false;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Multi-select toggles only the clicked entry and leaves the others as
                        // they are.
                        mDataList.get(position).isSelected = !mDataList.get(position).isSelected;
                    }

                    // The host is told after the flag has changed, so it sees the new isSelected
                    // value.
                    if (mNewSelectDepartView != null) {
                        mNewSelectDepartView.onDepartSelectChange(mDataList.get(position));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNextLevelClick(int position) {
                // Hands the clicked department to the host's goToNextPage. Nothing happens before
                // setContainerView.
                if (mNewSelectDepartView != null) {
                    mNewSelectDepartView.goToNextPage(mDataList.get(position));
                }
            }
        });
        initClick();
    }

    private void initClick() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action with at least one character starts a search. Returning
                // false lets the default handling of the action run as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = mEtSearch.getText().toString();
                    if (key.length() >= 1) {
                        mKeywords = key.toString();
                        doSearch();
                    }
                }
                return false;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while there is text. Emptying the field, by
                // typing or through setText(""), reattaches the adapter and reloads the list
                // through initData.
                mIvClearSearch.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(s.toString())) {
                    mRecyclerView.setAdapter(mAdapter);
                    initData();
                }
            }
        });

        RxViewUtil.clicks(mIvClearSearch).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // setText("") already fires afterTextChanged above, which reloads. Focus is then
                // dropped, the keyboard hidden, and initData is called again.
                mEtSearch.setText("");
                mEtSearch.clearFocus();
                KeyBoardUtils.hideKeyboard(mEtSearch);
                initData();
            }
        });
    }

    private void doSearch() {
        // Sends the company, the keyword and the host's current selection to the presenter.
        mPresenter.searchDepartments(this.mCompanyId, this.mKeywords, mNewSelectDepartView.getSelectDepartments());
    }

    /**
     * True when departmentId matches any pre-selected department. A null or empty
     * mSelectedDepartMents gives false.
     */
    private boolean checkInSelected(String departmentId) {
        if (mSelectedDepartMents != null && mSelectedDepartMents.size() > 0) {
            for (SelectDepartment department : mSelectedDepartMents) {
                if (department.departmentId.equals(departmentId)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    private OnDepartmentClickListener mOnDepartmentClickListener;

    /**
     * Counts flagged entries among the loaded list only. For example, three loaded entries with
     * two flagged give 2, and pre-selections that are not loaded are not counted.
     */
    public int getSelectedCount() {
        int count = 0;
        for (SelectDepartment d : mDataList) {
            if (d.isSelected) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns a new list of the flagged entries in list order. The elements are the same objects
     * held in mDataList.
     */
    public ArrayList<SelectDepartment> getSelectDepartments() {
        ArrayList<SelectDepartment> selectDepartments = new ArrayList<>();
        for (SelectDepartment d : mDataList) {
            if (d.isSelected) {
                selectDepartments.add(d);
            }
        }
        return selectDepartments;
    }

    /**
     * Unflags every loaded entry and redraws the list.
     */
    public void clearSelected() {
        for (SelectDepartment d : mDataList) {
            d.isSelected = false;
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setOnDepartmentClickListener(OnDepartmentClickListener onDepartmentClickListener) {
        mOnDepartmentClickListener = onDepartmentClickListener;
    }

    /**
     * Loading starts with a company check for mCompanyId. isInCompany, which receives a company
     * list, then decides whether departments are fetched.
     */
    @Override
    protected void initData() {
        mPresenter.getInCompany(mCompanyId);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void renderDepartments(List<SelectDepartment> strings) {
        // An empty result shows the no-department message and leaves mDataList as it was.
        // Otherwise the list is replaced, pre-selections are reapplied and the view is refreshed.
        if (strings.isEmpty()) {
            showEmpty(true);
        } else {
            showEmpty(false);
            mDataList.clear();
            mDataList.addAll(strings);
            initSelected();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Flags are only set here, never cleared. The check compares every pre-selected entry with
     * every loaded entry, so it costs loaded × pre-selected comparisons.
     */
    private void initSelected() {
        if (mSelectedDepartMents != null && !mSelectedDepartMents.isEmpty()) {
            for (SelectDepartment current : mSelectedDepartMents) {
                for (SelectDepartment department : mDataList) {
                    if (current.departmentId.equals(department.departmentId)) {
                        department.isSelected = true;
                    }
                }
            }
        }
    }

    @Override
    public void isInCompany(List<Company> companies) {
        // Departments under mParentDepartId are fetched only if some company id equals mCompanyId.
        // An empty company list always leads to the not-in-company message.
        boolean isInCompany = false;
        for (Company company : companies) {
            if (company.companyId.equals(mCompanyId)) {
                isInCompany = true;
                break;
            }
        }
        if (isInCompany) {
            mPresenter.getDepartments(mCompanyId, mParentDepartId);
        } else {
            showNoAtCompany();
        }
    }

    private void showNoAtCompany() {
        mLlEmpty.setVisibility(View.VISIBLE);
        mTvErrorMessage.setText(R.string.select_department_no_at_company);
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * true hides the list and shows the no-department message. false shows the list and hides the
     * empty panel.
     */
    private void showEmpty(boolean enable) {
        if (enable) {
            mLlEmpty.setVisibility(View.VISIBLE);
            mTvErrorMessage.setText(R.string.select_department_no_department);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mLlEmpty.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void setContainerView(NewSelectDepartmentActivity newSelectDepartmentActivity) {
        this.mNewSelectDepartView = newSelectDepartmentActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound after the base class builds the root view, and onDestroyView releases
        // them through unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any exception while hiding the keyboard is printed and does not interrupt onStop.
        try {
            KeyBoardUtils.hideKeyboard(mEtSearch);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception while hiding the keyboard is printed and does not interrupt onPause.
        try {
            KeyBoardUtils.hideKeyboard(mEtSearch);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the list the adapter also holds.
        mDataList.clear();
    }

    public interface OnDepartmentClickListener {
        void onDepartClick(SelectDepartment department);
    }
}
