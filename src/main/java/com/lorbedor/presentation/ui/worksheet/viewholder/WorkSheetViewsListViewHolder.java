/*
 * Shows one row in a list of worksheet views, with a name, an icon for the view type and a sort
 * handle. The constructor inflates the row and wires three gestures to the listener once. bind
 * later stores the current WorkSheetView, so a click reports whichever view was bound last.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetViewsListAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.recyclerview.layoutmanager.StickyHeaderGridAdapter;

import rx.functions.Action1;

public class WorkSheetViewsListViewHolder extends StickyHeaderGridAdapter.ViewHolder {

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.iv_view_type)
    ImageView mIvViewType;

    @BindView(R.id.iv_sort)
    ImageView mIvSort;

    /**
     * Set only by bind; a click before the first bind passes null.
     */
    private WorkSheetView mWorkSheetView;

    public WorkSheetViewsListViewHolder(ViewGroup parent, final WorkSheetViewsListAdapter.OnViewActionListener onViewActionListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_view, parent, false));
        ButterKnife.bind(this, itemView);
        // Long-pressing the sort handle passes the holder itself rather than a position.
        RxViewUtil.longClicks(mIvSort).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onViewActionListener != null) onViewActionListener.onSortLongClick(WorkSheetViewsListViewHolder.this);
            }
        });
        RxViewUtil.longClicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The position is read when the gesture happens, so it reflects any moves since
                // the holder was created.
                if (onViewActionListener != null) onViewActionListener.onItemLongClick(getLayoutPosition(), itemView);
            }
        });
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onViewActionListener != null) onViewActionListener.onWorkSheetViewClick(getLayoutPosition(), mWorkSheetView);
            }
        });
    }

    /**
     * The name is shown as given, and viewType only chooses the icon.
     */
    public void bind(WorkSheetView workSheetView) {
        mWorkSheetView = workSheetView;
        mTvName.setText(workSheetView.name);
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
