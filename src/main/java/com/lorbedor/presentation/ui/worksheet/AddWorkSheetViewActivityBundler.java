/*
 * Carries AddWorkSheetViewActivity's launch arguments through an Intent's extras. build() returns
 * a Builder that collects up to four values, and bundle() writes each non-null one under its Keys
 * string. intent() and start() wrap that bundle in an explicit intent for the activity. On the
 * receiving side, parse() wraps the intent's extras, and Parser.into copies each key that is
 * present into the activity's fields of the same names. Builder and Parser must read and write the
 * same Keys strings: a value written under one key but read under another is never delivered.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

/**
 * Builds launch intents for AddWorkSheetViewActivity.
 */
public class AddWorkSheetViewActivityBundler {
  /**
   * The extra names shared by Builder.bundle and Parser.into.
   */
  public interface Keys {
    String M_APP_ID = "m_app_id";
    String M_WORK_SHEET_ID = "m_work_sheet_id";
    String M_TEMPLATE_ID = "m_template_id";
    String M_WORK_SHEET_VIEW = "m_work_sheet_view";
  }

  public static class Builder {
    private String mAppId;
    private String mWorkSheetId;
    private String mTemplateId;
    private WorkSheetView mWorkSheetView;

    private Builder() {
    }

    public Builder mAppId(String mAppId) {
      this.mAppId = mAppId;
      return this;
    }

    public Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

    public Builder mTemplateId(String mTemplateId) {
      this.mTemplateId = mTemplateId;
      return this;
    }

    public Builder mWorkSheetView(WorkSheetView mWorkSheetView) {
      this.mWorkSheetView = mWorkSheetView;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null value is left out of the bundle, not stored as null, so Parser.into leaves the
      // target's field as it was.
      if (mAppId != null) bundle.putString(Keys.M_APP_ID, mAppId);
      if (mWorkSheetId != null) bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      if (mTemplateId != null) bundle.putString(Keys.M_TEMPLATE_ID, mTemplateId);
      // The view travels as a Parcelable, so the receiver gets a reconstructed object rather than
      // the sender's instance.
      if (mWorkSheetView != null) bundle.putParcelable(Keys.M_WORK_SHEET_VIEW, mWorkSheetView);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, AddWorkSheetViewActivity.class);
      intent.putExtras(bundle());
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

    public void into(AddWorkSheetViewActivity target) {
      // A null intent, or an intent without extras, gives a null bundle here, and no field is
      // touched.
      if (bundle == null) {
        return;
      }
      if (bundle.containsKey(Keys.M_APP_ID)) target.mAppId = bundle.getString(Keys.M_APP_ID);
      if (bundle.containsKey(Keys.M_WORK_SHEET_ID)) target.mWorkSheetId = bundle.getString(Keys.M_WORK_SHEET_ID);
      if (bundle.containsKey(Keys.M_TEMPLATE_ID)) target.mTemplateId = bundle.getString(Keys.M_TEMPLATE_ID);
      if (bundle.containsKey(Keys.M_WORK_SHEET_VIEW)) target.mWorkSheetView = bundle.getParcelable(Keys.M_WORK_SHEET_VIEW);
    }
  }

  public static Parser parse(Intent intent) {
    // Reading the extras here, not in the Parser, is what lets a null intent be handled: the
    // Parser is then built with a null bundle.
    return new Parser(intent == null ? null : intent.getExtras());
  }

  public static Builder build() {
    return new Builder();
  }
}
