/*
 * Carries the worksheet id and row id that open WorkSheetRowLogActivity. Builder writes each
 * non-null value into a Bundle and wraps it in an Intent for the activity. Parser reads the same
 * keys back from a Bundle or from an Intent's extras. Its has-methods tell a missing key apart
 * from a stored value, and into() uses them so that an absent key keeps the activity's field as it
 * was.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds launch intents for WorkSheetRowLogActivity.
 */
public class WorkSheetRowLogActivityBundler {
  public interface Keys {
    String M_WORK_SHEET_ID = "m_work_sheet_id";
    String M_ROW_ID = "m_row_id";
  }

  public static class Builder {
    private String mWorkSheetId;
    private String mRowId;

    private Builder() {
    }

    public Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

    public Builder mRowId(String mRowId) {
      this.mRowId = mRowId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mWorkSheetId != null) bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      if (mRowId != null) bundle.putString(Keys.M_ROW_ID, mRowId);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, WorkSheetRowLogActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }

  public static Builder build() {
    return new Builder();
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * A Parser made from a null bundle or a null intent answers false to every has-method and null
     * to every getter, instead of throwing.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMWorkSheetId() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
    }

    public String mWorkSheetId() {
      return isNull() ? null : bundle.getString(Keys.M_WORK_SHEET_ID);
    }

    public boolean hasMRowId() {
      return !isNull() && bundle.containsKey(Keys.M_ROW_ID);
    }

    public String mRowId() {
      return isNull() ? null : bundle.getString(Keys.M_ROW_ID);
    }

    /**
     * Only keys that are present overwrite fields.
     */
    public void into(WorkSheetRowLogActivity target) {
      if (hasMWorkSheetId()) target.mWorkSheetId = mWorkSheetId();
      if (hasMRowId()) target.mRowId = mRowId();
    }
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // Intent.getExtras returns null when there are no extras, so a null intent and an intent
    // without extras both end in the same null-safe Parser.
    return intent == null ? new Parser(null) : parse(intent.getExtras());
  }
}
