/*
 * Shows the app libraries of one category in a refreshable list and takes the user through
 * installing one into a company. A pull to refresh asks the presenter for the category's
 * libraries, and renderLibraries refills the list that the adapter displays. An install tap, or an
 * EventInsitallAppLibrary from the event bus, asks the presenter for companies by list position.
 * showInstallAppDialog offers those companies in a dialog whose install button calls
 * presenter.installApp. installAppResult closes that dialog and, on success, opens the installed
 * app and finishes. The activity stays registered on the event bus from initInjector until
 * onDestroy.
 */
package com.lorbedor.presentation.ui.app;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppCategory;
import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.apk.component.DaggerAPKComponent;
import com.lorbedor.presentation.ui.app.adapter.AppLibraryListAdapter;
import com.lorbedor.presentation.ui.app.adapter.SelectInstallAppCompanyAdapter;
import com.lorbedor.presentation.ui.app.event.EventInsitallAppLibrary;
import com.lorbedor.presentation.ui.app.event.EventInstallAppSuccess;
import com.lorbedor.presentation.ui.app.presenter.IAppLibraryListPresenter;
import com.lorbedor.presentation.ui.app.view.IAppLibraryListView;
import com.lorbedor.presentation.ui.app.view.PriceDialog;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.mylibs.assist.Toastor;
import com.mylibs.utils.CollectionUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

@RequireBundler
public class AppLibraryListActivity extends BaseActivityV2 implements IAppLibraryListView {

    /**
     * Filled from the launching intent by Bundler.inject in initInjector. setView reads its name
     * and initData reads its categoryId, so it must be present in the intent.
     */
    @Arg
    AppCategory mAppCategory;

    @Inject
    IAppLibraryListPresenter mPresenter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    RefreshLayout mSwipeRefresh;

    /**
     * Passed to the adapter in setView and refilled in place by renderLibraries. Positions from
     * adapter callbacks, from the dialog and from bus events all index into this list.
     */
    private ArrayList<AppLibrary> mDataList = new ArrayList<>();
    private AppLibraryListAdapter mAdapter;
    /**
     * The most recently built install dialog, kept so installAppResult can dismiss it when the
     * install answer arrives. Each call to showInstallAppDialog replaces it.
     */
    private MaterialDialog mInstallDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recyclerview_whith_refresh;
    }

    @Override
    protected void initInjector() {
        // Injects the @Arg fields first, so mAppCategory is set before setView and initData read
        // it.
        Bundler.inject(this);
        DaggerAPKComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);

        // Paired with the unregister in onDestroy; between the two calls, the @Subscribe method
        // below receives install requests.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(mAppCategory.name);
        setShadowViewVisible(false);
        // Adds 8 dp of bottom padding, converted to pixels for the screen density.
        mRecyclerView.setPadding(0, 0, 0, DisplayUtil.dp2Px(8));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AppLibraryListAdapter(mDataList);
        mRecyclerView.setAdapter(mAdapter);

        initClickListener();
    }

    private void initClickListener() {
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh reloads the same category through initData.
                initData();
            }
        });

        mAdapter.setOnAppLibraryClickListener(new AppLibraryListAdapter.OnAppLibraryClickListener() {
            @Override
            public void onInstallClick(int position) {
                // The presenter receives only the list position. showInstallAppDialog later takes
                // a position in this same list and uses it to look up the library.
                mPresenter.getCompanies(position);
            }

            @Override
            public void onVideoClick(int position) {
                AppLibrary appLibrary = mDataList.get(position);
                // Opens the player only when the library has a video file URL; TextUtils.isEmpty
                // treats a null URL as empty, so the tap then does nothing.
                if (!TextUtils.isEmpty(appLibrary.video.fileUrl)) {
                    Bundler.videoPlayerActivity(appLibrary.video.fileUrl, appLibrary.video.previewUrl)
                            .start(AppLibraryListActivity.this);
                }
            }

            @Override
            public void onLibraryClick(int position) {
                Bundler.apkLibraryDetailActivity(mDataList.get(position).libraryId)
                        .start(AppLibraryListActivity.this);
            }
        });
    }

    @Override
    public void showInstallAppDialog(final List<Company> companies, int clickPostion) {
        if (CollectionUtil.isEmpty(companies)) {
            Toastor.showToast(this, R.string.no_can_install_app_company);
        } else {
            // One-element arrays such as this one, isInstallIng and mSelectCompanyId let the
            // anonymous callbacks below change state shared with this method, which a captured
            // local variable cannot do.
            final Company[] mSelectedCompany = new Company[1];
            // An empty value means no company is remembered, and the first company is then chosen.
            String currentSelectId = util().preferenceManager().uGet("install_app_project_id", "");
            if (TextUtils.isEmpty(currentSelectId)) {
                if (!CollectionUtil.isEmpty(companies)) {
                    companies.get(0).isSelected = true;
                    mSelectedCompany[0] = companies.get(0);
                    currentSelectId = companies.get(0).companyId;
                }
            } else {
                if (!CollectionUtil.isEmpty(companies)) {
                    boolean hasSelected = false;
                    for (Company company : companies) {
                        if (company.companyId.equals(currentSelectId)) {
                            company.isSelected = true;
                            mSelectedCompany[0] = company;
                            hasSelected = true;
                            break;
                        }
                    }
                    // No company matched the stored id, so the first company is chosen and is
                    // installed into unless the user picks another.
                    if (!hasSelected) {
                        companies.get(0).isSelected = true;
                        mSelectedCompany[0] = companies.get(0);
                        currentSelectId = companies.get(0).companyId;
                    }
                }
            }

            // clickPostion indexes mDataList, the same list that the adapter positions refer to.
            final AppLibrary appLibrary = mDataList.get(clickPostion);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_install_app, null);
            final RelativeLayout mRlBg = (RelativeLayout) view.findViewById(R.id.rl_bg);
            final ImageView mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
            final TextView mTvName = (TextView) view.findViewById(R.id.tv_library_name);
            RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            // Tints the header background with the library's iconColor. Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            ImageUtil.changeDrawableColor(mRlBg.getBackground(), Color.parseColor(appLibrary.iconColor));
            ImageLoader.displayImage(this, appLibrary.iconUrl, mIvIcon);
            mTvName.setText(appLibrary.name);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The cast requires the list to be an ArrayList at runtime; any other List type throws
            // ClassCastException here.
            final SelectInstallAppCompanyAdapter adapter = new SelectInstallAppCompanyAdapter((ArrayList<Company>) companies);
            mRecyclerView.setAdapter(adapter);
            // Set on the first accepted install tap, so later taps on the install button send no
            // second request.
            final boolean[] isInstallIng = new boolean[]{false};
            final String[] mSelectCompanyId = new String[]{currentSelectId};
            // autoDismiss(false) keeps the dialog open after a button tap. Each callback therefore
            // dismisses it explicitly, and the install button can stay on screen while the request
            // runs.
            mInstallDialog = new DialogBuilder(this)
                    .customView(view, false)
                    .autoDismiss(false)
                    .positiveText(R.string.install)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                            materialDialog.dismiss();
                        }
                    })
                    .positiveColor(res().getColor(R.color.blue_lorbedor))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                            if (!isInstallIng[0]) {
                                MDButton positiveAb = materialDialog.getActionButton(DialogAction.POSITIVE);
                                MDButton negativeAb = materialDialog.getActionButton(DialogAction.NEGATIVE);
                                if (!isInstallIng[0]) {
                                    // A company that is not enabled gets no install request. A
                                    // PriceDialog is shown in its place and the picker closes.
                                    if (!mSelectedCompany[0].isEnabled()) {
                                        new PriceDialog(AppLibraryListActivity.this, 5)
                                                .showNegativeButton(false)
                                                .showPositiveButton(false)
                                                .show();
                                        materialDialog.dismiss();
                                    } else {
                                        // Locks the dialog while the request runs. The button
                                        // shows the installing text, the adapter is told an
                                        // install is in progress, and neither back nor the
                                        // negative button can close the dialog; installAppResult
                                        // dismisses it.
                                        positiveAb.setText(R.string.installing);
                                        adapter.setInstalling(true);
                                        isInstallIng[0] = true;
                                        materialDialog.setCancelable(false);
                                        negativeAb.setEnabled(false);
                                        // mSelectCompanyId starts as the preselected id and
                                        // follows the user's picks.
                                        mPresenter.installApp(appLibrary.libraryId, mSelectCompanyId[0]);
                                    }
                                }
                            }
                        }
                    })
                    .build();
            // Taken from the built dialog so that the picker's item clicks can enable it.
            final View positiveAb = mInstallDialog.getActionButton(DialogAction.POSITIVE);
            adapter.setOnRecyclerClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Marks only the tapped company as selected, clears all the others, and stores
                    // the tapped company's id and object for the install callback. Example:
                    // tapping position 1 of A, B, C selects B and clears A and C.
                    for (Company company : companies) {
                        if (companies.indexOf(company) == position) {
                            company.isSelected = true;
                            mSelectCompanyId[0] = company.companyId;
                            mSelectedCompany[0] = company;
                        } else {
                            company.isSelected = false;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    positiveAb.setEnabled(true);
                }
            });
            mInstallDialog.show();
        }
    }

    @Override
    public void installAppResult(boolean success, HomeApp homeApp) {
        // Dismisses the picker whatever the outcome. On failure, the user stays on this list and
        // nothing else is shown here.
        if (mInstallDialog != null && mInstallDialog.isShowing()) {
            mInstallDialog.dismiss();
        }
        if (success) {
            // On success, opens the installed app's detail screen, posts EventInstallAppSuccess on
            // the bus, and closes this list.
            Bundler.appDetailActivity(homeApp)
                    .start(this);
            MDEventBus.getBus().post(new EventInstallAppSuccess(homeApp));
            finishView();
        }
    }

    @Override
    protected void initData() {
        // Requests the libraries of mAppCategory's categoryId from the presenter.
        mPresenter.getAppLibraries(mAppCategory.categoryId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void hiderRefresh() {
        // Calls postRefreshing only while a refresh is running.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.postRefreshing(false);
        }
    }

    @Override
    public void renderLibraries(ArrayList<AppLibrary> appLibraries) {
        // Replaces the contents rather than appending to them, so later click positions refer to
        // the newest result.
        mDataList.clear();
        mDataList.addAll(appLibraries);
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEventInsitallAppLibrary(EventInsitallAppLibrary event) {
        if (event.mAppLibrary != null) {
            // indexOf finds the library through AppLibrary.equals. A library that is not in the
            // current list is ignored; one that is found starts the same company lookup as an
            // install tap.
            if (mDataList.indexOf(event.mAppLibrary) != -1) {
                mPresenter.getCompanies(mDataList.indexOf(event.mAppLibrary));
            }
        }
    }
}
