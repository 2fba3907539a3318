/*
 * Supplies a RecyclerView with one tile per HomeApp in the caller's list, optionally followed by a
 * single add tile at the end. getItemCount decides whether the add tile exists. It uses the
 * edition checks in OemTypeEnumBiz, the viewType given at construction and, for private
 * deployment, the per-project settings in AppSettingWithCompanies. getItemViewType then gives
 * every position past the list the add type, and onCreateViewHolder and onBindViewHolder build and
 * fill holders from that type. setTouchHelper must be called before holders are created, because
 * each item holder receives the helper when it is built.
 */
package com.lorbedor.presentation.ui.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lorbedor.data.model.local.AppSettingWithCompanies;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.home.viewholder.HomeAppAddViewHolder;
import com.lorbedor.presentation.ui.home.viewholder.HomeAppViewHolder;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int mViewType;
    private final String mProjectId;
    private ItemTouchHelper mItemSortHelper;
    /**
     * The constructor replaces this with the caller's own list rather than a copy, so changes the
     * caller makes to that list appear here once the adapter is notified.
     */
    private ArrayList<HomeApp> mDataList = new ArrayList<>();
    private final MyHomeAppOutAdapter.OnHomeAppActionListener mOnHomeAppActionListener;
    private final AppSettingWithCompanies mAppSettingWithCompanieds;

    /**
     * Type codes returned by getItemViewType; any code other than TYPE_ADD builds an item holder.
     */
    private int TYPE_ITEM = 1;
    private int TYPE_ADD = 2;

    public HomeAppAdapter(ArrayList<HomeApp> dataList, int viewType,
                          MyHomeAppOutAdapter.OnHomeAppActionListener onHomeAppActionListener,
                          String projectId,
                          AppSettingWithCompanies appSettingWithCompanieds) {
        mDataList = dataList;
        mViewType = viewType;
        mOnHomeAppActionListener = onHomeAppActionListener;
        mProjectId = projectId;
        mAppSettingWithCompanieds = appSettingWithCompanieds;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return viewType == TYPE_ITEM ? new HomeAppViewHolder(viewGroup, mItemSortHelper, mOnHomeAppActionListener) :
                viewType == TYPE_ADD ? new HomeAppAddViewHolder(viewGroup, mOnHomeAppActionListener, mProjectId) : new HomeAppViewHolder(viewGroup, mItemSortHelper, mOnHomeAppActionListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Add tiles have no data to bind, and only positions below the list size get TYPE_ITEM, so
        // the get call stays in range.
        if (viewHolder instanceof HomeAppViewHolder) {
            ((HomeAppViewHolder) viewHolder).bind(mDataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        int addCount = 0;
        boolean canCreate = false;
        // The add tile needs both a qualifying edition and a view type of 2; otherwise canCreate
        // stays false and the count is just the list size.
        if ((OemTypeEnumBiz.isLorbeDor() || OemTypeEnumBiz.isPrivate()) && mViewType == 2) {// 只有民道和定制版本才可以创建应用
            canCreate = true;
            // Private deployment resets canCreate to false and grants creation only from the
            // settings below, so with no settings loaded the add tile stays hidden.
            if (OemTypeEnumBiz.isOnlyPrivateDeploy()) {// 私有化部署情况下
                canCreate = false;
                if (mAppSettingWithCompanieds != null && mAppSettingWithCompanieds.mAppSetting != null) {
                    Company company = getCompanyById(mAppSettingWithCompanieds.mCompanies, mProjectId);
                    boolean createAppDicts = false;
                    // createAppDicts holds a JSON object keyed by project id, so {"p1": true}
                    // enables creation for project p1. A missing key, empty text or malformed JSON
                    // leaves the flag false, and malformed JSON also prints its stack trace.
                    if (!TextUtils.isEmpty(mAppSettingWithCompanieds.mAppSetting.createAppDicts)) {
                        try {
                            JSONObject jsonObject = new JSONObject(mAppSettingWithCompanieds.mAppSetting.createAppDicts);
                            if (jsonObject.has(mProjectId)) {
                                createAppDicts = jsonObject.getBoolean(mProjectId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // When only admins may create, the user must be an admin of this project's
                    // company and the project flag must be true; if the company is not found,
                    // canCreate keeps its false value.
                    if (mAppSettingWithCompanieds.mAppSetting.onlyAdminCreateApp) {
                        if (company != null) {
                            if (company.isAdmin && createAppDicts) {
                                canCreate = true;
                            } else {
                                canCreate = false;
                            }
                        }
                    } else {
                        canCreate = createAppDicts;
                    }
                }
            }
        }
        if (!canCreate) {
            addCount = 0;
        } else {
            addCount = 1;
        }
        // Example: 3 apps with creation allowed gives 4, and position 3 becomes the add tile.
        return mDataList.size() + addCount;
    }

    /**
     * Returns the first company whose companyId equals projectId, or null for a null or empty list
     * or no match.
     */
    private Company getCompanyById(ArrayList<Company> companies, String projectId) {
        if (companies != null && companies.size() > 0) {
            for (Company company : companies) {
                if (company.companyId.equals(projectId)) {
                    return company;
                }
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Relies on the add tile being the only extra row, so it always sits at index
        // mDataList.size().
        return position < mDataList.size() ? TYPE_ITEM : TYPE_ADD;
    }

    public void setTouchHelper(ItemTouchHelper itemSortHelper) {
        mItemSortHelper = itemSortHelper;
    }
}
