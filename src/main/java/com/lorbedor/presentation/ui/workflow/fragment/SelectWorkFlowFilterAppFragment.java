/*
 * Shows a list whose first row stands for all apps and whose further rows are the apps the
 * presenter delivers through renderApps. The selected app starts from the mSelectApp argument and
 * changes on a row tap or through setSelectApp; comparing by appId, it decides which row shows the
 * check mark. Taps and the back control report through the listener set with setAppChageListener,
 * and nothing is reported while no listener is set. initData asks the presenter for the apps, so
 * until they arrive the list shows only the all row.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.component.DaggerWorkflowModuleComponent;
import com.lorbedor.presentation.ui.workflow.presenter.ISelectWorkFlowFilterAppPresenter;
import com.lorbedor.presentation.ui.workflow.view.ISelectWorkFlowFilterAppView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The workflow filter's app picker, pushed above the filter form in the drawer: "all" and the
 * signed-in account's apps, the current one marked. A tap tells the listener and goes back.
 */
@RequireBundler
public class SelectWorkFlowFilterAppFragment extends BaseFragmentV2 implements ISelectWorkFlowFilterAppView {

    /**
     * Told the chosen app (null: all apps), then asked to go back to the filter form.
     */
    public interface AppChageListener {
        void onAppChanged(HomeApp selectApp);

        void onBack();
    }

    /**
     * The marked app; null marks "all".
     */
    @Arg
    HomeApp mSelectApp;

    @Inject
    ISelectWorkFlowFilterAppPresenter mPresenter;

    /**
     * Null until setAppChageListener is called. Each call site checks it, so a missing listener
     * only means taps are not reported.
     */
    private AppChageListener mAppChageListener;
    /**
     * Filled only by renderApps; the adapter reads it with a one-row offset.
     */
    private final List<HomeApp> mApps = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_select_work_flow_filter_app, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Row 0 is "all apps" (null), then the apps.
            final HomeApp app = position == 0 ? null : mApps.get(position - 1);
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(app == null ? getString(R.string.all) : app.name);
            holder.itemView.findViewById(R.id.iv_selected).setVisibility(isSelected(app) ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectApp = app;
                    // Redraws every row so the check mark moves from the old selection to the
                    // tapped row.
                    notifyDataSetChanged();
                    if (mAppChageListener != null) {
                        // onAppChanged runs before onBack, so the listener already has the new app
                        // when it handles going back.
                        mAppChageListener.onAppChanged(app);
                        mAppChageListener.onBack();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // One more than the app count, for the leading all row; with no apps yet, the list has
            // just that row.
            return mApps.size() + 1;
        }
    };

    public void setAppChageListener(AppChageListener appChageListener) {
        mAppChageListener = appChageListener;
    }

    /**
     * Marks app (null: all) when the picker is shown again.
     */
    public void setSelectApp(HomeApp app) {
        mSelectApp = app;
        // Into the arguments too: initInjector reads them again when the picker is shown again.
        getArguments().putParcelable(SelectWorkFlowFilterAppFragmentBundler.Keys.M_SELECT_APP, app);
        mAdapter.notifyDataSetChanged();
    }

    private boolean isSelected(HomeApp app) {
        if (app == null || mSelectApp == null) {
            // With either side null, only both null match, so the all row is marked exactly when
            // nothing is selected.
            return app == mSelectApp;
        }
        // Apps match by appId, not by reference, so a parcelled copy still marks its row; an app
        // with a null appId never matches.
        return app.appId != null && app.appId.equals(mSelectApp.appId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_work_flow_filter_app;
    }

    @Override
    protected void initInjector() {
        // Copies the mSelectApp argument onto the field; when the key is absent (all apps), the
        // field keeps its value.
        Bundler.inject(this);
        DaggerWorkflowModuleComponent.builder().applicationComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        RecyclerView recyclerView = getView().findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        getView().findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAppChageListener != null) {
                    mAppChageListener.onBack();
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getApps();
    }

    @Override
    public void renderApps(List<HomeApp> apps) {
        // Replaces the list rather than appending, so a repeated delivery does not duplicate rows.
        mApps.clear();
        mApps.addAll(apps);
        mAdapter.notifyDataSetChanged();
    }
}
