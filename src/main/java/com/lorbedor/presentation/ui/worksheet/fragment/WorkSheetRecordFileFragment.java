/*
 * Shows a one-line entry per comment attachment of a worksheet row and reloads them when comments
 * change. initInjector injects the presenter, reads the fragment arguments and subscribes to the
 * event bus. refreshData and the base class's loading both go through the same presenter, which is
 * keyed by mSourceId. The two subscribers reload only when an event concerns this row. The
 * subscription must end in onDestroyView to match the register call.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.task.BaseTaskDetailTabFragment;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventRowCommentDeleted;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetCommentAdd;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCommentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordFileView;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * The file tab of a worksheet row (WorkSheetCommentFileActivity): the pictures and files of the
 * row's comments, newest first; a tap opens one. It follows comments added and deleted.
 */
@RequireBundler
public class WorkSheetRecordFileFragment extends BaseTaskDetailTabFragment<TaskpreviewImagesModel> implements IWorkSheetRecordFileView {

    /**
     * Also returned as the load-more presenter, so the base tab fragment pages through the same
     * object that refreshData calls.
     */
    @Inject
    IWorkSheetCommentPresenter mPresenter;

    /**
     * "worksheetId|rowId".
     */
    @Arg
    String mSourceId;
    @Arg
    String mRowName;

    @Override
    protected void initInjector() {
        DaggerWorkSheetComponent.builder().applicationComponent(getAppComponent()).build().inject(this);
        // Fills mSourceId and mRowName from the arguments; refreshData and both event handlers
        // read mSourceId, so this must have run before them.
        Bundler.inject(this);
        // Greenrobot EventBus refuses a second register of the same subscriber, so this call must
        // stay paired with the unregister in onDestroyView.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindLoadMorePresenter() {
        return mPresenter;
    }

    @Override
    public void refreshData() {
        // The whole composite id goes to the presenter, not just the row part.
        mPresenter.getFiles(mSourceId);
    }

    @Override
    protected CommonEmptyLayout.EmptyOption getEmptyOption() {
        // Shown when no files come back: the comment icon with the row-file empty text.
        return new CommonEmptyLayout.EmptyOption()
                .mIconDrawableId(R.drawable.ic_task_comment_null)
                .mTitle(util().res().getString(R.string.row_file_empty));
    }

    @Override
    public BaseAdapterItem createItem(int viewType) {
        return new BaseAdapterItem<TaskpreviewImagesModel>() {
            private TextView mTvName;

            @Override
            public int getLayoutResId() {
                // The platform's one-line list layout, whose single TextView has the id text1
                // looked up in setViews.
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public void setViews() {
                mTvName = mView.findViewById(android.R.id.text1);
            }

            @Override
            public void bind(List<TaskpreviewImagesModel> list, final TaskpreviewImagesModel item, int position) {
                // file_type 1 picks the picture label and any other value picks the file label;
                // both strings take the preview name. For example, file_type 1 with preview name
                // a.jpg gives the picture string filled with a.jpg.
                mTvName.setText(getString(item.file_type == 1 ? R.string.comment_picture : R.string.comment_file, item.getPreviewName()));
                // Set again on every bind because the item view is reused for other entries; the
                // final item captured here is the one opened.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PreviewUtil.previewFile(getActivity(), item);
                    }
                });
            }
        };
    }

    @Subscribe
    public void onSendTaskReplyResult(EventWorkSheetCommentAdd event) {
        // An added comment carries the full composite id, so the whole string must be equal.
        if (mSourceId.equals(event.mId)) {
            refreshData();
        }
    }

    @Subscribe
    public void onEventRowCommentDeleted(EventRowCommentDeleted event) {
        // A deleted comment's event carries only the row id, so the part after the bar is matched.
        // For example, source "w1|r9" and event id "r9" match on the suffix "|r9" and reload.
        if (mSourceId.endsWith("|" + event.mId)) {
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops delivery once the views are gone, so no reload reaches a list without views.
        MDEventBus.getBus().unregister(this);
    }
}
