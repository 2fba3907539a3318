package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRelevanceRowAdapter;
import com.mylibs.assist.L;

import java.util.ArrayList;

/**
 * The row of a relation control (type 29) in the record detail: its name, the linked rows (its
 * value, a JSON list of WorkSheetRelevanceRowData) through WorkSheetRelevanceRowAdapter, and the
 * button that links more. mEnumDefault 1 links one row only, mEnumDefault2 11 links none here;
 * where the field is linked only by QR code (strDefault) the QR button takes the add button's
 * place, unless rows are created (mEnumDefault2 10).
 */
public class WorkSheetAddRelevanceRowViewHolder extends RecyclerView.ViewHolder {

    public interface OnRelevanceRowActionListener {
        /**
         * @param empty whether the control has no related row yet
         */
        void onAddRelevanceRowClick(int position, boolean empty);

        /**
         * @param position    the control's position
         * @param rowPosition the related row's position within the control
         */
        void onItemClickListener(int position, String rowId, String workSheetId, int rowPosition);

        void onDeleteRowListener(int outPosition, int position, String title);

        void onQrCodeClickListener(int position, WorksheetTemplateControl control);
    }

    private final TextView mTvControlName;
    private final TextView mTvAddRelevanceRow;
    private final View mIvQrCode;
    private final WorkSheetRelevanceRowAdapter mAdapter;

    private WorksheetTemplateControl mControl;
    private ArrayList<WorkSheetRelevanceRowData> mRows = new ArrayList<>();

    public WorkSheetAddRelevanceRowViewHolder(ViewGroup parent, final OnRelevanceRowActionListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_add_relevance_row, parent, false));
        mTvControlName = (TextView) itemView.findViewById(R.id.tv_control_name);
        mTvAddRelevanceRow = (TextView) itemView.findViewById(R.id.tv_add_relevance_row);
        mIvQrCode = itemView.findViewById(R.id.iv_qr_code);
        RecyclerView rows = (RecyclerView) itemView.findViewById(R.id.rv_relevance_row);
        rows.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        mAdapter = new WorkSheetRelevanceRowAdapter(listener, false);
        rows.setAdapter(mAdapter);
        mTvAddRelevanceRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddRelevanceRowClick(getLayoutPosition(), mRows.isEmpty());
            }
        });
        mIvQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onQrCodeClickListener(getLayoutPosition(), mControl);
            }
        });
    }

    public void bind(WorksheetTemplateControl control, boolean editable, int position, WorkSheetView workSheetView, String appId) {
        mControl = control;
        mTvControlName.setText(control.mControlName);
        mTvAddRelevanceRow.setText(itemView.getContext().getString(R.string.add_relevance_row, control.sourceEntityName));
        ArrayList<WorkSheetRelevanceRowData> rows = null;
        try {
            rows = new Gson().fromJson(control.value, new TypeToken<ArrayList<WorkSheetRelevanceRowData>>() {
            }.getType());
        } catch (Exception e) {
            L.e(e);
        }
        mRows = rows == null ? new ArrayList<WorkSheetRelevanceRowData>() : rows;
        mAdapter.setRelationControls(control.relationControls, position, control.sourceEntityName, control);
        mAdapter.setDataList(mRows, editable, null, workSheetView, appId);
        control.parseRelateRowStrDefault();
        boolean open = editable && control.mEnumDefault2 != 11 && !(control.mEnumDefault == 1 && !mRows.isEmpty());
        mTvAddRelevanceRow.setVisibility(open && (control.mEnumDefault2 == 10 || !control.onlyQrCodeRelate) ? View.VISIBLE : View.GONE);
        mIvQrCode.setVisibility(open && control.onlyQrCodeRelate ? View.VISIBLE : View.GONE);
    }
}
