/*
 * Builds and starts the Intent for WorkSheetRelevanceRowSearchActivity from eleven named
 * arguments. Unlike the other builders here, each setter writes straight into one Bundle. A value
 * passed as null is therefore still stored under its key, and calling a setter twice keeps the
 * last value. The receiver reads the values under the Keys strings.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

/**
 * Builds launch intents for WorkSheetRelevanceRowSearchActivity.
 */
public class WorkSheetRelevanceRowSearchActivityBundler {
  public interface Keys {
    String M_CONTROL = "m_control";
    String M_APP_ID = "m_app_id";
    String M_WORK_SHEET_ID = "m_work_sheet_id";
    String M_VIEW_ID = "m_view_id";
    String M_ROW_ID = "m_row_id";
    String M_PROJECT_ID = "m_project_id";
    String M_CLASS = "m_class";
    String M_ID = "m_id";
    String M_HAS_PERMISSION = "m_has_permission";
    String M_INSTANCE_ID = "m_instance_id";
    String M_WORK_ID = "m_work_id";
  }

  public static class Builder {
    /**
     * One Bundle is shared by every setter and by start(), so reusing a Builder for a second
     * launch also sends everything set for the first.
     */
    private final Bundle bundle = new Bundle();

    private Builder() {
    }

    public Builder mControl(WorksheetTemplateControl mControl) {
      bundle.putParcelable(Keys.M_CONTROL, mControl);
      return this;
    }

    public Builder mAppId(String mAppId) {
      bundle.putString(Keys.M_APP_ID, mAppId);
      return this;
    }

    public Builder mWorkSheetId(String mWorkSheetId) {
      bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      return this;
    }

    public Builder mViewId(String mViewId) {
      bundle.putString(Keys.M_VIEW_ID, mViewId);
      return this;
    }

    public Builder mRowId(String mRowId) {
      bundle.putString(Keys.M_ROW_ID, mRowId);
      return this;
    }

    public Builder mProjectId(String mProjectId) {
      bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      return this;
    }

    public Builder mClass(Class<?> mClass) {
      // java.lang.Class is Serializable, so the class reference itself is stored; the receiver
      // gets it back with getSerializable.
      bundle.putSerializable(Keys.M_CLASS, mClass);
      return this;
    }

    public Builder mId(String mId) {
      bundle.putString(Keys.M_ID, mId);
      return this;
    }

    public Builder mHasPermission(boolean mHasPermission) {
      bundle.putBoolean(Keys.M_HAS_PERMISSION, mHasPermission);
      return this;
    }

    public Builder mInstanceId(String mInstanceId) {
      bundle.putString(Keys.M_INSTANCE_ID, mInstanceId);
      return this;
    }

    public Builder mWorkId(String mWorkId) {
      bundle.putString(Keys.M_WORK_ID, mWorkId);
      return this;
    }

    public void start(Context context) {
      // putExtras copies the Bundle's entries into the Intent's own extras at the moment of this
      // call.
      context.startActivity(new Intent(context, WorkSheetRelevanceRowSearchActivity.class).putExtras(bundle));
    }
  }

  public static Builder build() {
    return new Builder();
  }
}
