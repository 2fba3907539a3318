package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * Sharing a record: the link that shares it.
 */
public interface IShareSettingView extends IBaseView {

    void renderShareUrl(String shareUrl);
}
