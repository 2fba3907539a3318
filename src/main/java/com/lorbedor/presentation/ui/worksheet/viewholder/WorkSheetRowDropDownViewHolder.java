/*
 * Shows one linked record as a drop-down row. The record's raw JSON is turned into a record
 * entity, filled in against the relation's controls by WorkSheetControlUtils, and the formatted
 * value of its title control becomes the row name. When clicking is allowed, taps on the cover go
 * to the shared relevance-row listener. The listener receives the outer position this holder was
 * built with, the row's sid, the record's worksheet id and the holder's current layout position.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.mylibs.assist.L;

import java.util.ArrayList;

import rx.functions.Action1;

public class WorkSheetRowDropDownViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_bg)
    LinearLayout mLlBg;
    @BindView(R.id.cover)
    RelativeLayout mCover;

    private Context mContext;
    private JsonParser jsonParser;
    private WorkSheetAddRelevanceRowViewHolder.OnRelevanceRowActionListener mOnRelevanceRowActionListener;
    /**
     * Position in the enclosing list, fixed at construction; it is not updated when this holder is
     * rebound to another row.
     */
    private final int mOutPosition;

    public WorkSheetRowDropDownViewHolder(@NonNull ViewGroup parent, WorkSheetAddRelevanceRowViewHolder.OnRelevanceRowActionListener onRelevanceRowActionListener, int position) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_drop_down, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = parent.getContext();
        jsonParser = new JsonParser();
        mOnRelevanceRowActionListener = onRelevanceRowActionListener;
        this.mOutPosition = position;
    }


    /**
     * The name and click handler are cleared first, so only that happens when sourcevalue is empty.
     * Any parse or processing failure is printed and swallowed. Views already set before the failure
     * keep their values; the name and click handler stay cleared, and the background keeps whatever
     * an earlier bind gave it.
     */
    public void bind(WorkSheetRelevanceRowData workSheetRelevanceRowData, boolean canClick, ArrayList<WorksheetTemplateControl> relationControls, WorksheetTemplateControl worksheetTemplateControl) {
        mTvName.setText(null);
        mCover.setOnClickListener(null);
        mCover.setClickable(false);
        try {
            if (!TextUtils.isEmpty(workSheetRelevanceRowData.sourcevalue)) {
                // The same JSON string is read twice: once as a tree for handleRowData, and once
                // through Gson into the typed entity that handleRowData fills.
                JsonObject rowJsonObject = jsonParser.parse(workSheetRelevanceRowData.sourcevalue).getAsJsonObject();
                WorksheetRecordListEntity worksheetRecordListEntity = new Gson().fromJson(workSheetRelevanceRowData.sourcevalue, WorksheetRecordListEntity.class);
                WorksheetTemplateEntity worksheetTemplateEntity = new WorksheetTemplateEntity();
                // A throwaway template carries the relation's controls so handleRowData can match
                // row values against them.
                worksheetTemplateEntity.mControls = relationControls;
                // The row's own name replaces any title decoded from the JSON.
                worksheetRecordListEntity.mTitle = workSheetRelevanceRowData.name;
                L.d("处理记录详情" + worksheetRecordListEntity.mTitle);
                // The control is passed as a clone, so the caller's instance is not the one handed
                // to handleRowData.
                WorkSheetControlUtils.handleRowData(worksheetRecordListEntity, worksheetTemplateEntity, rowJsonObject, null, worksheetTemplateControl.clone(), workSheetRelevanceRowData);
                String name = WorkSheetControlUtils.formatControlTitleValue(worksheetRecordListEntity.getTitleControl(), mContext);
                mTvName.setText(name);
                mCover.setClickable(canClick);
                // Clickable rows get the click-style shape and others the plain one; this step
                // only runs after the JSON has been parsed and processed.
                mLlBg.setBackground(canClick ? ResUtil.getDrawableRes(R.drawable.shape_row_drop_down_click) : ResUtil.getDrawableRes(R.drawable.shape_row_drop_down_not_click));
                if (canClick) {
                    // getLayoutPosition is read when the tap happens, so it reflects where the row
                    // sits at that moment, not where it was at bind time.
                    RxViewUtil.clicks(mCover).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if (mOnRelevanceRowActionListener != null) {
                                mOnRelevanceRowActionListener.onItemClickListener(mOutPosition, workSheetRelevanceRowData.sid, worksheetRecordListEntity.mWsid, getLayoutPosition());
                            }
                        }
                    });
                } else {
                    mCover.setOnClickListener(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
