/*
 * Builds the start arguments for WorkSheetAttachmentUploadService. Builder collects optional
 * values, bundle() writes only the values that were set under the Keys strings, intent() wraps
 * that bundle in an explicit intent for the service, and start() sends it with
 * Context.startService. Whoever reads the extras must use the same Keys strings.
 */
package com.lorbedor.presentation.ui.worksheet.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds start intents for WorkSheetAttachmentUploadService.
 */
public class WorkSheetAttachmentUploadServiceBundler {
  public interface Keys {
    String M_PAUSE_ALL = "m_pause_all";
    String M_CONTROL_ID = "m_control_id";
    String M_ROW_ID = "m_row_id";
    String IS_RE_UPLOAD = "is_re_upload";
  }

  public static class Builder {
    /**
     * These fields are boxed so that null means "never set"; a setter called with false still puts
     * false into the bundle.
     */
    private Boolean mPauseAll;
    private String mControlId;
    private String mRowId;
    private Boolean isReUpload;

    private Builder() {
    }

    public Builder mPauseAll(boolean mPauseAll) {
      this.mPauseAll = mPauseAll;
      return this;
    }

    public Builder mControlId(String mControlId) {
      this.mControlId = mControlId;
      return this;
    }

    public Builder mRowId(String mRowId) {
      this.mRowId = mRowId;
      return this;
    }

    public Builder isReUpload(boolean isReUpload) {
      this.isReUpload = isReUpload;
      return this;
    }

    /**
     * Builds a fresh Bundle on each call, and unset fields leave their key out. For example,
     * calling only mRowId("r1") gives a bundle that holds just m_row_id.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mPauseAll != null) bundle.putBoolean(Keys.M_PAUSE_ALL, mPauseAll);
      if (mControlId != null) bundle.putString(Keys.M_CONTROL_ID, mControlId);
      if (mRowId != null) bundle.putString(Keys.M_ROW_ID, mRowId);
      if (isReUpload != null) bundle.putBoolean(Keys.IS_RE_UPLOAD, isReUpload);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, WorkSheetAttachmentUploadService.class);
      intent.putExtras(bundle());
      return intent;
    }

    /**
     * Builds a new intent on every call.
     */
    public void start(Context context) {
      context.startService(intent(context));
    }
  }

  public static Builder build() {
    return new Builder();
  }
}
