/*
 * RecyclerView adapter over a list of AppLibrary objects that the caller owns. Each bound row
 * shows the library's name, tints the icon's background drawable with its iconColor, and then
 * loads the icon image. Taps on the whole row, its video label and its install label share one
 * handler, which maps the tapped view's id to one of three listener callbacks with the row's
 * current adapter position. The listener gets only positions, so it has to index the same list
 * that was passed in.
 */
package com.lorbedor.presentation.ui.app.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.imageloader.ImageUtil;

import java.util.ArrayList;

/**
 * One row per app library: icon and name (tap: the library), a video and an install button.
 */
public class AppLibraryListAdapter extends RecyclerView.Adapter<AppLibraryListAdapter.ViewHolder> {
    /**
     * The list is kept by reference, not copied, so the caller's later changes show up here after
     * it notifies the adapter.
     */
    private final ArrayList<AppLibrary> mDataList;
    /**
     * May stay null; taps are then ignored.
     */
    private OnAppLibraryClickListener mListener;

    public interface OnAppLibraryClickListener {
        void onInstallClick(int position);

        void onVideoClick(int position);

        void onLibraryClick(int position);
    }

    public AppLibraryListAdapter(ArrayList<AppLibrary> dataList) {
        mDataList = dataList;
    }

    public void setOnAppLibraryClickListener(OnAppLibraryClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_library, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppLibrary appLibrary = mDataList.get(position);
        holder.mTvName.setText(appLibrary.name);
        // Color.parseColor accepts forms such as "#FF8800" or "#80FF8800" and throws
        // IllegalArgumentException for a string it cannot read.
        ImageUtil.changeDrawableColor(holder.mIvIcon.getBackground(), Color.parseColor(appLibrary.iconColor));
        // The image is loaded over the tinted background, so the tint shows around or behind the
        // icon.
        ImageLoader.displayImage(holder.itemView.getContext(), appLibrary.iconUrl, holder.mIvIcon);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView mIvIcon;
        final TextView mTvName;

        ViewHolder(View itemView) {
            super(itemView);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvName = (TextView) itemView.findViewById(R.id.tv_library_name);
            // The row and the two labels all report to this holder's onClick, which then sorts the
            // taps by view id.
            itemView.setOnClickListener(this);
            itemView.findViewById(R.id.tv_video).setOnClickListener(this);
            itemView.findViewById(R.id.tv_install).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time instead of being captured at bind time, so rows
            // that moved after binding still report where they are now.
            int position = getAdapterPosition();
            // NO_POSITION means the holder is no longer tied to an item, for example while it is
            // being removed, so such taps are dropped.
            if (mListener == null || position == RecyclerView.NO_POSITION) {
                return;
            }
            // Only the two label ids are checked; any other view, in practice the row itself,
            // counts as a tap on the library.
            if (v.getId() == R.id.tv_install) {
                mListener.onInstallClick(position);
            } else if (v.getId() == R.id.tv_video) {
                mListener.onVideoClick(position);
            } else {
                mListener.onLibraryClick(position);
            }
        }
    }
}
