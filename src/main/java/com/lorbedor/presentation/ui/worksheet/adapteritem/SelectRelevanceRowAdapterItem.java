/*
 * Binds one worksheet record row in a selection list: a title, up to three labelled field rows, an
 * optional cover image, and a selected mark with a border. bind first fills the title and field
 * rows through setCommonData, then trims rows by the record's line count, then shows the cover
 * from the first parsed attachment, and finally applies the selection look. Views are injected
 * from the layout given by getLayoutResId, and the field rows and image area get a visibility on
 * every bind, so a reused view does not keep the previous record's rows or image.
 */
package com.lorbedor.presentation.ui.worksheet.adapteritem;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.domain.viewdata.worksheet.vm.WorksheetRecordListEntityVM;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.worksheet.widget.RecordListItemView;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.mylibs.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectRelevanceRowAdapterItem extends BaseAdapterItem<WorksheetRecordListEntityVM> {
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.ll_image)
    LinearLayout mLlImage;
    @BindView(R.id.ll_value)
    LinearLayout mLlValue;
    @BindView(R.id.iv_selected)
    ImageView mIvSelected;
    @BindView(R.id.tv_title)
    DrawableBoundsTextView mTvTitle;
    @BindView(R.id.tv_sub_value)
    RecordListItemView mTvSubValue;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.ll_sub_control)
    LinearLayout mLlSubControl;
    @BindView(R.id.tv_third_value)
    RecordListItemView mTvThirdValue;
    @BindView(R.id.tv_third_title)
    TextView mTvThirdTitle;
    @BindView(R.id.ll_third_control)
    LinearLayout mLlThirdControl;
    @BindView(R.id.tv_four_value)
    RecordListItemView mTvFourValue;
    @BindView(R.id.tv_four_title)
    TextView mTvFourTitle;
    @BindView(R.id.ll_four_control)
    LinearLayout mLlFourControl;

    @BindView(R.id.fl_edit_tag)
    FrameLayout mFlEditTag;

    @BindView(R.id.cl_root)
    LinearLayout mClRoot;

    @Override
    public int getLayoutResId() {
        return R.layout.item_worksheet_histroy_v2;
    }

    @Override
    public void setViews() {
    }

    @Override
    public void bind(List<WorksheetRecordListEntityVM> list, WorksheetRecordListEntityVM entity, int postion) {
        // entity and its data are read without null checks, so both must be non-null.
        WorksheetRecordListEntity worksheetData = entity.getData();
        // This runs before the line-count switch, so each field row is first shown or hidden from
        // its control being present, and the line limit below can still hide it.
        setCommonData(worksheetData);

        // mLines caps the number of field rows: 1 hides all three and removes the root padding, 2
        // keeps only the second row, 3 hides only the fourth, and any other value keeps what
        // setCommonData chose.
        switch (worksheetData.mLines) {
            case 1:
                mLlSubControl.setVisibility(View.GONE);
                mLlThirdControl.setVisibility(View.GONE);
                mLlFourControl.setVisibility(View.GONE);
                mClRoot.setPadding(0, 0, 0, 0);
                break;
            case 2:
                mLlThirdControl.setVisibility(View.GONE);
                mLlFourControl.setVisibility(View.GONE);
                break;
            case 3:
                mLlFourControl.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        //封面
        if (worksheetData.coverControl != null) {
            if (!TextUtils.isEmpty(worksheetData.coverControl.value)) {
                String json = worksheetData.coverControl.value;
                Gson mGson = new Gson();
                ArrayList<AttachmentUploadInfo> mDataList = new ArrayList<>();
                // The return value replaces mDataList, so the list checked below is whatever
                // handleConverControl returns, and a null return is handled by that check.
                mDataList = WorkSheetControlUtils.handleConverControl(worksheetData, json, mGson, mDataList);
                // Only the first attachment is shown. If the parsed list is null or empty, the
                // image area is made invisible.
                if (mDataList != null && mDataList.size() > 0) {
                    AttachmentUploadInfo previewInfo = mDataList.get(0);
                    // An attachment without a fileID leaves the image area invisible and loads
                    // nothing.
                    if (TextUtils.isEmpty(previewInfo.fileID)) {
                        mLlImage.setVisibility(View.INVISIBLE);
                    } else {
                        // Pictures load their large thumbnail, videos, judged by original file
                        // name, load their thumbnail path, and any other file loads an image URL
                        // built from its fileID; all three make the image area visible.
                        if (previewInfo.isPic) {
                            mLlImage.setVisibility(View.VISIBLE);

                            ImageLoader.displayImageWithGlideNoPlaceholderAndError(mView.getContext(),
                                    previewInfo.largeThumbnailFullPath, mIvCover);
                        } else {
                            if (FileUtil.isVideo(previewInfo.originalFileName)) {
                                mLlImage.setVisibility(View.VISIBLE);
                                ImageLoader.displayImageWithGlideNoPlaceholderAndError(mView.getContext(),
                                        previewInfo.thumbnailPath, mIvCover);
                            } else {
                                mLlImage.setVisibility(View.VISIBLE);
                                ImageLoader.displayImageWithGlideNoPlaceholderAndError(mView.getContext(),
                                        ImageLoader.generateImageUrlByFileId(previewInfo.fileID), mIvCover);
                            }
                        }
                    }
                } else {
                    mLlImage.setVisibility(View.INVISIBLE);
                }
            } else {
                mLlImage.setVisibility(View.INVISIBLE);
            }
        } else {
            mLlImage.setVisibility(View.GONE);
        }

        // The check icon is always shown; only its drawable and the root border follow the
        // selection state. The null background clears the border when an unselected row reuses a
        // view that was selected.
        mIvSelected.setVisibility(View.VISIBLE);
        mIvSelected.setImageResource(
                entity.isSelected()
                        ? R.drawable.ic_row_selected_blue : R.drawable.ic_row_selected_gray
        );
        mClRoot.setBackground(entity.isSelected()
                ? mView.getContext().getResources().getDrawable(R.drawable.shape_3_white_blue_boder) : null);

    }

    public void setTitle(String titleValue) {
        mTvTitle.setText(titleValue);
    }

    /**
     * Each of the three setters passes one row's value, type, enum default and control from the
     * record to that row's RecordListItemView.
     */
    public void setFourValue(WorksheetRecordListEntity entity) {
        mTvFourValue.setValue(entity.getFourValue(), entity.getFourType(), entity.getFourEnumDefault(), entity.getFourtControl());
    }

    public void setThirdValue(WorksheetRecordListEntity entity) {
        mTvThirdValue.setValue(entity.getThirdValue(), entity.getThirdType(), entity.getThridEnumDefault(), entity.getThirdControl());
    }

    public void setSecondValue(WorksheetRecordListEntity entity) {
        mTvSubValue.setValue(entity.getSubValue(), entity.getSubType(), entity.getSubEnumDefault(), entity.getSubControl());
    }

    /**
     * Each field row is visible exactly when its control exists. Its label comes from
     * getSystemNameById when checkIsSystemFiled accepts the control id, and from the record's own
     * title otherwise.
     */
    private void setCommonData(WorksheetRecordListEntity entity) {
        // The title is set on every call, so a rebound row never keeps the previous record's
        // title.
        String titleValue = WorkSheetControlUtils.formatControlTitleValue(entity.getTitleControl(), mView.getContext());
        setTitle(titleValue);

        if (entity.getSubControl() != null) {
            mLlSubControl.setVisibility(View.VISIBLE);
            if (entity.checkIsSystemFiled(entity.getSubControlId())) {
                mTvSubTitle.setText(WorkSheetControlUtils.getSystemNameById(entity.getSubControlId()));
            } else {
                mTvSubTitle.setText(entity.getSubTitle());
            }

            // The value is set only while the row is shown; a hidden row keeps its old text until
            // its control exists again.
            setSecondValue(entity);
        } else {
            mLlSubControl.setVisibility(View.GONE);
        }

        if (entity.getThirdControl() != null) {
            mTvThirdTitle.setText(entity.getThirdTitle());
            if (entity.checkIsSystemFiled(entity.getThirdControlId())) {
                mTvThirdTitle.setText(WorkSheetControlUtils.getSystemNameById(entity.getThirdControlId()));
            } else {
                mTvThirdTitle.setText(entity.getThirdTitle());
            }
            setThirdValue(entity);
            mLlThirdControl.setVisibility(View.VISIBLE);
        } else {
            mLlThirdControl.setVisibility(View.GONE);
        }

        if (entity.getFourtControl() != null) {
            mTvFourTitle.setText(entity.getFourTitle());
            if (entity.checkIsSystemFiled(entity.getFourtControlId())) {
                mTvFourTitle.setText(WorkSheetControlUtils.getSystemNameById(entity.getFourtControlId()));
            } else {
                mTvFourTitle.setText(entity.getFourTitle());
            }
            setFourValue(entity);
            mLlFourControl.setVisibility(View.VISIBLE);
        } else {
            mLlFourControl.setVisibility(View.GONE);
        }
    }

}
