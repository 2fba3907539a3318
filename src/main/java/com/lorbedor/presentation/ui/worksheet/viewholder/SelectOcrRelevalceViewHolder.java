/*
 * Shows one worksheet record as a selectable card with a title, up to three label and value lines,
 * an optional cover thumbnail and a selection marker. The constructor inflates the layout, binds
 * its views and keeps the parent's Context for resources and image loading. It also forwards
 * whole-row clicks with the layout position. bind first fills the title and lines through
 * setCommonData, then trims trailing lines by the record's mLines, then resolves the cover from
 * coverControl's value, and finally applies the selection icon and border. The three value setters
 * each pass one line's value, type, enum default and control to its RecordListItemView.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.worksheet.widget.RecordListItemView;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.mylibs.utils.FileUtil;

import java.util.ArrayList;

import rx.functions.Action1;

public class SelectOcrRelevalceViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_title)
    DrawableBoundsTextView mTvTitle;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.tv_sub_value)
    RecordListItemView mTvSubValue;
    @BindView(R.id.ll_sub_control)
    LinearLayout mLlSubControl;
    @BindView(R.id.tv_third_title)
    TextView mTvThirdTitle;
    @BindView(R.id.tv_third_value)
    RecordListItemView mTvThirdValue;
    @BindView(R.id.ll_third_control)
    LinearLayout mLlThirdControl;
    @BindView(R.id.tv_four_title)
    TextView mTvFourTitle;
    @BindView(R.id.tv_four_value)
    RecordListItemView mTvFourValue;
    @BindView(R.id.ll_four_control)
    LinearLayout mLlFourControl;
    @BindView(R.id.ll_image)
    LinearLayout mLlImage;
    @BindView(R.id.iv_selected)
    ImageView mIvSelected;
    @BindView(R.id.ll_value)
    LinearLayout mLlValue;
    @BindView(R.id.cl_root)
    LinearLayout mClRoot;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.fl_edit_tag)
    FrameLayout mFlEditTag;
    /**
     * The parent's context, used for getResources in bind and as the context handed to every
     * ImageLoader call.
     */
    private final Context mContext;

    public SelectOcrRelevalceViewHolder(@NonNull ViewGroup parent,
                                        OnRecyclerItemClickListener onRecyclerItemClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_histroy_v2, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = parent.getContext();
        // getLayoutPosition is read at click time, so a recycled holder reports the row it
        // currently shows rather than the one it was created for.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    public void bind(WorksheetRecordListEntity worksheetRecordListEntity) {
        // setCommonData sets each line's visibility from whether its control exists; the switch
        // then hides trailing lines by mLines. Only case 1 also removes the root padding, and
        // other values hide nothing here.
        setCommonData(worksheetRecordListEntity);
        switch (worksheetRecordListEntity.mLines) {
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
        }
        // Without a cover control the image area is GONE and takes no space. In the branches
        // below, which have a cover control but no usable file, it is INVISIBLE and keeps its
        // space in the layout.
        if (worksheetRecordListEntity.coverControl != null) {
            if (!TextUtils.isEmpty(worksheetRecordListEntity.coverControl.value)) {
                String json = worksheetRecordListEntity.coverControl.value;
                Gson gson = new Gson();
                ArrayList<AttachmentUploadInfo> datalist = new ArrayList<>();
                // handleConverControl receives the record, the JSON string and a Gson, and its
                // result replaces datalist; a null or empty result is treated below like having no
                // file.
                datalist = WorkSheetControlUtils.handleConverControl(worksheetRecordListEntity, json, gson, datalist);
                if (datalist != null && datalist.size() > 0) {
                    // Only the first attachment is previewed, and the URL depends on its kind.
                    // Pictures use largeThumbnailFullPath. Files whose originalFileName
                    // FileUtil.isVideo accepts use thumbnailPath. Any other file gets a URL built
                    // from its fileID.
                    AttachmentUploadInfo previewInfo = datalist.get(0);
                    // An entry with an empty fileID shows no preview, even when isPic is true,
                    // because this check comes first.
                    if (TextUtils.isEmpty(previewInfo.fileID)) {
                        mLlImage.setVisibility(View.INVISIBLE);
                    } else {
                        if (previewInfo.isPic) {
                            mLlImage.setVisibility(View.VISIBLE);
                            ImageLoader.displayImageWithGlideNoPlaceholderAndError(mContext, previewInfo.largeThumbnailFullPath, mIvCover);
                        } else if (FileUtil.isVideo(previewInfo.originalFileName)) {
                            mLlImage.setVisibility(View.VISIBLE);
                            ImageLoader.displayImageWithGlideNoPlaceholderAndError(mContext, previewInfo.thumbnailPath, mIvCover);
                        } else {
                            mLlImage.setVisibility(View.VISIBLE);
                            ImageLoader.displayImageWithGlideNoPlaceholderAndError(mContext, ImageLoader.generateImageUrlByFileId(previewInfo.fileID), mIvCover);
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
        // The marker is made visible on every bind, and isSelected picks both the icon and the
        // bordered background. The null background for unselected records clears a border left
        // from an earlier record bound to this recycled holder.
        mIvSelected.setVisibility(View.VISIBLE);
        mIvSelected.setImageResource(worksheetRecordListEntity.isSelected ? R.drawable.ic_row_selected_blue : R.drawable.ic_row_selected_gray);
        mClRoot.setBackground(worksheetRecordListEntity.isSelected ? mContext.getResources().getDrawable(R.drawable.shape_3_white_blue_boder) : null);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Like the second and third setters, it only fills the value view; the caller decides the
     * line's visibility, as setCommonData does.
     */
    public void setFourValue(WorksheetRecordListEntity worksheetRecordListEntity) {
        mTvFourValue.setValue(worksheetRecordListEntity.getFourValue(), worksheetRecordListEntity.getFourType(), worksheetRecordListEntity.getFourEnumDefault(),worksheetRecordListEntity.getFourtControl());
    }

    public void setThirdValue(WorksheetRecordListEntity worksheetRecordListEntity) {
        mTvThirdValue.setValue(worksheetRecordListEntity.getThirdValue(), worksheetRecordListEntity.getThirdType(), worksheetRecordListEntity.getThridEnumDefault(),worksheetRecordListEntity.getThirdControl());
    }

    public void setSecondValue(WorksheetRecordListEntity worksheetRecordListEntity) {
        mTvSubValue.setValue(worksheetRecordListEntity.getSubValue(), worksheetRecordListEntity.getSubType(), worksheetRecordListEntity.getSubEnumDefault(),worksheetRecordListEntity.getSubControl());
    }

    private void setCommonData(WorksheetRecordListEntity worksheetRecordListEntity) {
        // The title is formatted from the title control and set on every bind, so it never keeps a
        // previous record's text.
        String formatTitle = WorkSheetControlUtils.formatControlTitleValue(worksheetRecordListEntity.getTitleControl(), mContext);
        setTitle(formatTitle);

        // Each of the three lines follows the same pattern. It is shown only when its control is
        // non-null. Its label is the system name when checkIsSystemFiled accepts the control id,
        // and otherwise the record's own title. Its value is set afterwards. Each branch sets
        // visibility explicitly because a recycled holder may still have the line hidden from the
        // mLines switch of an earlier bind.
        if (worksheetRecordListEntity.getSubControl() != null) {
            mLlSubControl.setVisibility(View.VISIBLE);
            if (worksheetRecordListEntity.checkIsSystemFiled(worksheetRecordListEntity.getSubControlId())) {
                mTvSubTitle.setText(WorkSheetControlUtils.getSystemNameById(worksheetRecordListEntity.getSubControlId()));
            } else {
                mTvSubTitle.setText(worksheetRecordListEntity.getSubTitle());
            }
            setSecondValue(worksheetRecordListEntity);
        } else {
            mLlSubControl.setVisibility(View.GONE);
        }
        if (worksheetRecordListEntity.getThirdControl() != null) {
            mTvThirdTitle.setText(worksheetRecordListEntity.getThirdTitle());
            if (worksheetRecordListEntity.checkIsSystemFiled(worksheetRecordListEntity.getThirdControlId())) {
                mTvThirdTitle.setText(WorkSheetControlUtils.getSystemNameById(worksheetRecordListEntity.getThirdControlId()));
            } else {
                mTvThirdTitle.setText(worksheetRecordListEntity.getThirdTitle());
            }
            setThirdValue(worksheetRecordListEntity);
            mLlThirdControl.setVisibility(View.VISIBLE);
        } else {
            mLlThirdControl.setVisibility(View.GONE);
        }

        if (worksheetRecordListEntity.getFourtControl() != null) {
            mTvFourTitle.setText(worksheetRecordListEntity.getFourTitle());
            if (worksheetRecordListEntity.checkIsSystemFiled(worksheetRecordListEntity.getFourtControlId())) {
                mTvFourTitle.setText(WorkSheetControlUtils.getSystemNameById(worksheetRecordListEntity.getFourtControlId()));
            } else {
                mTvFourTitle.setText(worksheetRecordListEntity.getFourTitle());
            }
            setFourValue(worksheetRecordListEntity);
            mLlFourControl.setVisibility(View.VISIBLE);
        } else {
            mLlFourControl.setVisibility(View.GONE);
        }
    }

}
