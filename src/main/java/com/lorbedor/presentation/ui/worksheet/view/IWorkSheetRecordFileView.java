package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;

/**
 * The files attached to the comments of a record.
 */
public interface IWorkSheetRecordFileView extends IBaseLoadMoreView<TaskpreviewImagesModel> {
}
