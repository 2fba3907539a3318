/*
 * RecyclerView adapter that lists Company objects by name and shows a selection mark according to
 * each company's isSelected flag. The adapter never changes isSelected itself; it only reports row
 * taps by position to the listener. setInstalling() sets a flag that the click handler checks at
 * tap time to block selection while an install is under way.
 */
package com.lorbedor.presentation.ui.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.Company;

import java.util.ArrayList;

/**
 * The companies an app can be installed into, the selected one (Company.isSelected) checked.
 * While installing, taps are ignored.
 */
public class SelectInstallAppCompanyAdapter extends RecyclerView.Adapter<SelectInstallAppCompanyAdapter.ViewHolder> {
    /**
     * Held by reference, so a caller that changes isSelected must notify the adapter before the
     * marks update.
     */
    private final ArrayList<Company> mCompanies;
    private OnRecyclerItemClickListener mListener;
    /**
     * Read on each tap rather than at bind time, so changing it takes effect without rebinding any
     * row.
     */
    private boolean mInstalling;

    public SelectInstallAppCompanyAdapter(ArrayList<Company> companies) {
        mCompanies = companies;
    }

    public void setInstalling(boolean installing) {
        mInstalling = installing;
    }

    public void setOnRecyclerClickListener(OnRecyclerItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_install_app_company, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Company company = mCompanies.get(position);
        holder.mTvName.setText(company.companyName);
        // INVISIBLE rather than GONE keeps the mark's space, so the row layout does not shift when
        // the selection moves.
        holder.mIvSelected.setVisibility(company.isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return mCompanies.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvName;
        final View mIvSelected;

        ViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_company_name);
            mIvSelected = itemView.findViewById(R.id.iv_selected);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A tap is forwarded only when no install is running, a listener is set, and
                    // the holder still has an adapter position.
                    if (!mInstalling && mListener != null && position != RecyclerView.NO_POSITION) {
                        mListener.onItemClick(v, position);
                    }
                }
            });
        }
    }
}
