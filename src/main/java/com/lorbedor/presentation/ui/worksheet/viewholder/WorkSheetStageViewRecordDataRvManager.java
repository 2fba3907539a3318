/*
 * Fills one record card in a stage column of a worksheet. The card shows the record's title, an
 * optional cover preview and a vertical list of its non-empty stage fields. A single manager
 * instance binds its view fields onto whichever item view it is binding, then wires clicks, long
 * presses and touch forwarding on that item. How the cover is shown depends on the worksheet
 * view's coverType and coverCid and on the record's cover control. Long presses hand the holder
 * and the outer row list to the listener's onDrag.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.freelib.multiitem.adapter.holder.BaseViewHolderManager;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.views.ItemDecorationAlbumColumns;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRowStagePageAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetStageRowShowFiledAdapter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.mylibs.utils.FileUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

public class WorkSheetStageViewRecordDataRvManager extends BaseViewHolderManager<WorksheetRecordListEntity> {
    private final Context mContext;
    private final WorkSheetView mWorkSheetView;
    /**
     * Can be null; each click and long-press handler checks it before calling.
     */
    private final WorkSheetRowStagePageAdapter.OnRecordClickListener mOnRecordClickListener;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.iv_cover)
    ImageView mIvCover;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_item_root)
    RelativeLayout mLlItemRoot;

    @BindView(R.id.ll_image_view)
    LinearLayout mLlImageView;

    private WorkSheetStageRowShowFiledAdapter mAdapter;
    /**
     * Created once so that each bind can remove and re-add the same instance.
     */
    private ItemDecorationAlbumColumns addItemDecoration;
    /**
     * The outer list that holds the records; it is passed to onDrag on long press, not used for
     * layout here.
     */
    private final RecyclerView mRecyclerViewRow;
    private final String mAppId;

    public WorkSheetStageViewRecordDataRvManager(int layoutPosition, Context context, WorkSheetView workSheetView, WorkSheetRowStagePageAdapter.OnRecordClickListener onRecordClickListener,RecyclerView recyclerViewRow,String appId) {
        mContext = context;
        mWorkSheetView = workSheetView;
        mOnRecordClickListener = onRecordClickListener;
        addItemDecoration = new ItemDecorationAlbumColumns
                (DisplayUtil.dp2Px(10.0F), 1);
        mRecyclerViewRow = recyclerViewRow;
        mAppId = appId;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_worksheet_stage_record_list;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder baseViewHolder, final WorksheetRecordListEntity entity) {
        // The bound fields belong to the manager, not the holder, so after this call they point at
        // the views of the item being bound now.
        ButterKnife.bind(this, baseViewHolder.itemView);
        // The entity captured here is the one for this bind, so a tap reports the record now shown
        // in the item.
        RxViewUtil.clicks(baseViewHolder.itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnRecordClickListener != null) {
                    mOnRecordClickListener.onRecordClick(entity);
                }
            }
        });
        RxViewUtil.longClicks(baseViewHolder.itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnRecordClickListener != null) {
                    mOnRecordClickListener.onDrag(baseViewHolder,mRecyclerViewRow,baseViewHolder.itemView);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Removing the decoration first keeps it from stacking each time the same item view is
        // bound again.
        mRecyclerView.removeItemDecoration(addItemDecoration);
        mRecyclerView.addItemDecoration(addItemDecoration);
        // Forward touches on the field list to the item so clicks and drags still reach it
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning the item's result means the field list consumes a touch only when the
                // item itself handles it.
                return baseViewHolder.itemView.onTouchEvent(event);
            }
        });
        String title = WorkSheetControlUtils.formatControlTitleValue(entity.getTitleControl(), mContext);
        setTitle(title);
        if (mWorkSheetView != null) {
            // coverType 0 centres the cover and 1 fits it inside. Any other value keeps the scale
            // type the reused view already has.
            if (mWorkSheetView.coverType == 0) {
                mIvCover.setScaleType(ImageView.ScaleType.CENTER);
            } else if (mWorkSheetView.coverType == 1) {
                mIvCover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            // The cover area shows only if coverCid is set, the record has a cover control with a
            // value, the parsed list is non-empty and its first entry has a fileID; every other
            // path hides it.
            if (TextUtils.isEmpty(mWorkSheetView.coverCid)) {
                mLlImageView.setVisibility(View.GONE);
            } else {
                if (entity.coverControl != null) {
                    if (!TextUtils.isEmpty(entity.coverControl.value)) {
                        String json = entity.coverControl.value;
                        Gson gson = new Gson();
                        ArrayList<AttachmentUploadInfo> datalist = new ArrayList<>();
                        // The returned list replaces the empty one passed in, and it can be null;
                        // the check below covers both null and empty.
                        datalist = WorkSheetControlUtils.handleConverControl(entity,json, gson, datalist);
                        if (datalist != null && datalist.size() > 0) {
                            AttachmentUploadInfo previewInfo = datalist.get(0);
                            if (TextUtils.isEmpty(previewInfo.fileID)) {
                                mLlImageView.setVisibility(View.GONE);
                            } else {
                                // Pictures load largeThumbnailFullPath, videos load thumbnailPath,
                                // and other files load an image URL built from fileID.
                                if (previewInfo.isPic) {
                                    mLlImageView.setVisibility(View.VISIBLE);
                                    ImageLoader.displayImageWithGlideNoPlaceholderAndError(mContext, previewInfo.largeThumbnailFullPath, mIvCover);
                                    // Needs an effectively final copy because datalist is
                                    // reassigned above and the click handler captures it.
                                    ArrayList<AttachmentUploadInfo> finalDatalist = datalist;
                                    RxViewUtil.clicks(mIvCover).subscribe(new Action1<Void>() {
                                        @Override
                                        public void call(Void aVoid) {
                                            String sourceId="";
                                            String extendsId="";
                                            try {
                                                // Each id joins two parts with a bar, e.g. worksheet
                                                // w1 and row r9 give sourceId w1|r9.
                                                sourceId=mWorkSheetView.worksheetId+"|"+entity.mRowId;
                                                extendsId=mAppId+"|"+mWorkSheetView.viewId;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            String title =entity.getTitle();
                                            // previewInfo is element 0, so the preview opens on
                                            // the first attachment while the whole list stays
                                            // browsable.
                                            PreviewUtil.previewNormalExtendsidImages(mContext, finalDatalist, finalDatalist.indexOf(previewInfo), 6,sourceId,title,extendsId);
                                        }
                                    });

                                } else {
                                    if (FileUtil.isVideo(previewInfo.originalFileName)) {
                                        mLlImageView.setVisibility(View.VISIBLE);
                                        ImageLoader.displayImageWithGlideNoPlaceholderAndError(mContext, previewInfo.thumbnailPath, mIvCover);
                                        RxViewUtil.clicks(mIvCover).subscribe(new Action1<Void>() {
                                            @Override
                                            public void call(Void aVoid) {
                                                PreviewUtil.previewFile(mContext, previewInfo);
                                            }
                                        });
                                    } else {
                                        mLlImageView.setVisibility(View.VISIBLE);
                                        ImageLoader.displayImageWithGlideNoPlaceholderAndError(mContext, ImageLoader.generateImageUrlByFileId(previewInfo.fileID), mIvCover);
                                        RxViewUtil.clicks(mIvCover).subscribe(new Action1<Void>() {
                                            @Override
                                            public void call(Void aVoid) {
                                                PreviewUtil.previewFile(mContext, previewInfo);
                                            }
                                        });
                                    }
                                }
                            }
                        } else {
                            mLlImageView.setVisibility(View.GONE);
                        }
                    } else {
                        mLlImageView.setVisibility(View.GONE);
                    }
                } else {
                    mLlImageView.setVisibility(View.GONE);
                }
            }
        }
        // Null or empty hides the field list. Otherwise controls whose isEmpty is true are
        // dropped, so if all are empty the list is visible but has no rows.
        if (entity.mStageShowControls != null && !entity.mStageShowControls.isEmpty()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            ArrayList<WorksheetTemplateControl> mControls = new ArrayList<>();
            for (WorksheetTemplateControl control : entity.mStageShowControls) {
                if (!control.isEmpty()) {
                    mControls.add(control);
                }
            }
            // A fresh adapter is built on every bind; with no worksheet view, control names are
            // hidden.
            mAdapter = new WorkSheetStageRowShowFiledAdapter(mControls, mWorkSheetView != null && mWorkSheetView.showControlName);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mRecyclerView.setVisibility(View.GONE);

        }
    }

    public void setTitle(String title) {
        mTvName.setText(replaceBlank(title));
    }

    /**
     * Replaces only line feeds with spaces, so "a\nb" becomes "a b" and carriage returns are kept;
     * null gives "".
     */
    public static String replaceBlank(String src) {
        String dest = "";
        if (src != null) {
            Pattern pattern = Pattern.compile("\n");
            Matcher matcher = pattern.matcher(src);
            dest = matcher.replaceAll(" ");
        }
        return dest;
    }
}
