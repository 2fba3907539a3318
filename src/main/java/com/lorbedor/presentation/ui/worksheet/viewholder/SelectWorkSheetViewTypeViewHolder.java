/*
 * Builds and fills one row of a list of worksheet views. The constructor inflates the row, binds
 * the name text and icon, and forwards taps on the whole row to the listener. bind then shows the
 * view's name and an icon picked from its viewType.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class SelectWorkSheetViewTypeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_view_type_name)
    TextView mTvViewTypeName;

    @BindView(R.id.iv_view_type)
    ImageView mIvViewType;

    /**
     * The click handler reads getLayoutPosition when the tap happens, so the reported position
     * matches the row's current place. A null listener makes taps do nothing.
     */
    public SelectWorkSheetViewTypeViewHolder(@NonNull ViewGroup parent, final OnRecyclerItemClickListener onRecyclerItemClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_worksheet_view_type, parent, false));
        ButterKnife.bind(this, itemView);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }


    /**
     * Sets both the name and the icon on every call, so a recycled holder never shows the previous
     * view's icon.
     */
    public void bind(WorkSheetView workSheetView) {
        mTvViewTypeName.setText(workSheetView.name);
        // 0, 1 and 2 pick the table, kanban and structural icons; any other viewType shows the
        // table icon.
        switch (workSheetView.viewType) {
            case 0:
                mIvViewType.setImageResource(R.drawable.ic_table_view);
                break;
            case 1:
                mIvViewType.setImageResource(R.drawable.ic_kanban_view);
                break;
            case 2:
                mIvViewType.setImageResource(R.drawable.ic_structural_view);
                break;
            default:
                mIvViewType.setImageResource(R.drawable.ic_table_view);
                break;
        }
    }
}
