/*
 * Carries an app id and a WorkSheetView into SelectWorkSheetStageViewFiledActivity. build()
 * returns a Builder whose setters write straight into one Bundle, and intent() copies that Bundle
 * into an explicit Intent. parse() wraps the received Intent's extras in a Parser, and into()
 * copies both keys onto the activity's fields.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

/**
 * Builds launch intents for SelectWorkSheetStageViewFiledActivity and reads them back.
 */
public class SelectWorkSheetStageViewFiledActivityBundler {
  public interface Keys {
    String M_APP_ID = "m_app_id";
    String M_WORK_SHEET_VIEW = "m_work_sheet_view";
  }

  public static class Builder {
    /**
     * Setters write here at once, so a repeated call keeps the last value, and a null argument is
     * stored under its key as null.
     */
    private final Bundle bundle = new Bundle();

    private Builder() {
    }

    public Builder mAppId(String mAppId) {
      bundle.putString(Keys.M_APP_ID, mAppId);
      return this;
    }

    public Builder mWorkSheetView(WorkSheetView mWorkSheetView) {
      bundle.putParcelable(Keys.M_WORK_SHEET_VIEW, mWorkSheetView);
      return this;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, SelectWorkSheetStageViewFiledActivity.class);
      intent.putExtras(bundle);
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public void into(SelectWorkSheetStageViewFiledActivity target) {
      // A null intent, or one without extras, leaves the target untouched; otherwise both fields
      // are overwritten, with null for any absent key.
      if (bundle == null) {
        return;
      }
      target.mAppId = bundle.getString(Keys.M_APP_ID);
      target.mWorkSheetView = bundle.getParcelable(Keys.M_WORK_SHEET_VIEW);
    }
  }

  public static Parser parse(Intent intent) {
    return new Parser(intent == null ? null : intent.getExtras());
  }

  public static Builder build() {
    return new Builder();
  }
}
