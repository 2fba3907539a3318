/*
 * Shows a worksheet name and a share link, and copies the link on tap. initInjector fills the four
 * launch arguments and the presenter, and setView finds the views and wires the copy button.
 * initData shows the handed-over mShareUrl or, when it is empty, asks the presenter for the row's
 * link. Either way the link reaches renderShareUrl, which also turns copying on or off.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IShareSettingPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IShareSettingView;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Sharing a worksheet row: the link the server makes for it (or the one handed over), to copy.
 */
@RequireBundler
public class WorksheetShareActivity extends BaseActivityV2 implements IShareSettingView {
    @Arg
    String mWorkSheetId;
    @Arg
    String mRowId;
    @Arg
    String mWorksheetName;
    @Arg
    String mShareUrl;

    @Inject
    IShareSettingPresenter mPresenter;

    /**
     * Holds the shown link; the copy button copies whatever text it has at the time of the tap.
     */
    private TextView mTvShareLink;
    private TextView mTvCopyLink;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_share;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        // Runs after Bundler.inject, which has set the arguments from the intent.
        DaggerWorkSheetComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.share);
        ((TextView) findViewById(R.id.tv_share_title)).setText(mWorksheetName);
        mTvShareLink = findViewById(R.id.tv_share_link);
        mTvCopyLink = findViewById(R.id.tv_copy_link);
        mTvCopyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip's label is the worksheet name and its text is the shown link.
                clipboard.setPrimaryClip(ClipData.newPlainText(mWorksheetName, mTvShareLink.getText()));
                showMsg(R.string.share_link_copied);
            }
        });
    }

    @Override
    protected void initData() {
        // A null URL and an empty URL both count as missing.
        if (TextUtils.isEmpty(mShareUrl)) {
            mPresenter.getRowShareUrl(mWorkSheetId, mRowId);
        } else {
            renderShareUrl(mShareUrl);
        }
    }

    @Override
    public void renderShareUrl(String shareUrl) {
        mTvShareLink.setText(shareUrl);
        // An empty link leaves nothing to copy, so the button is turned off.
        mTvCopyLink.setEnabled(!TextUtils.isEmpty(shareUrl));
    }
}
