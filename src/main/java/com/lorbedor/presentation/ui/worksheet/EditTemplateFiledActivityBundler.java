/*
 * Carries an app id and a worksheet id into EditTemplateFiledActivity as intent extras. build()
 * returns a Builder whose setters record the values; bundle() writes the non-null ones under the
 * Keys names, and intent() and start() wrap that bundle in an explicit intent. On the receiving
 * side, parse() wraps the intent's extras in a Parser, and into() copies each key that is present
 * back onto the activity, so both sides must use the same Keys strings.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;


/**
 * Builds launch intents for EditTemplateFiledActivity.
 */
public class EditTemplateFiledActivityBundler {
  /**
   * Builder.bundle() writes these names and Parser.into() reads them, so changing one value
   * changes both sides at once.
   */
  public interface Keys {
    String M_APP_ID = "m_app_id";
    String M_WORK_SHEET_ID = "m_work_sheet_id";
  }

  public static class Builder {
    private String mAppId;
    private String mWorkSheetId;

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

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null field is left out rather than stored, so into() leaves the matching activity field
      // as it was.
      if (mAppId != null) bundle.putString(Keys.M_APP_ID, mAppId);
      if (mWorkSheetId != null) bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, EditTemplateFiledActivity.class);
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

    /**
     * A null bundle (no intent, or an intent with no extras) leaves the target untouched, and so
     * does an absent key.
     */
    public void into(EditTemplateFiledActivity target) {
      if (bundle == null) {
        return;
      }
      if (bundle.containsKey(Keys.M_APP_ID)) target.mAppId = bundle.getString(Keys.M_APP_ID);
      if (bundle.containsKey(Keys.M_WORK_SHEET_ID)) target.mWorkSheetId = bundle.getString(Keys.M_WORK_SHEET_ID);
    }
  }

  public static Parser parse(Intent intent) {
    return new Parser(intent == null ? null : intent.getExtras());
  }

  public static Builder build() {
    return new Builder();
  }
}
