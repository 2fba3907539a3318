/*
 * Packs an app id, an AppWorkSheet and an optional view id into the extras of an intent for
 * NewWorkSheetViewTabActivity, and unpacks them into its fields. Builder keeps each value until
 * bundle() writes the non-null ones, the worksheet as a Parcelable; intent() and start() launch
 * the screen with that bundle. parse() takes an intent's extras, with a null intent giving a null
 * bundle, and Parser.into() copies each key that is present.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.app.AppWorkSheet;

/**
 * Builds launch intents for NewWorkSheetViewTabActivity.
 */
public class NewWorkSheetViewTabActivityBundler {
  public interface Keys {
    String M_APP_ID = "m_app_id";
    String M_APP_WORK_SHEET = "m_app_work_sheet";
    String M_VIEW_ID = "m_view_id";
  }

  public static class Builder {
    private String mAppId;
    /**
     * Written with putParcelable, so AppWorkSheet must be Parcelable; into() reads it back with
     * getParcelable.
     */
    private AppWorkSheet mAppWorkSheet;
    private String mViewId;

    private Builder() {
    }

    public Builder mAppId(String mAppId) {
      this.mAppId = mAppId;
      return this;
    }

    public Builder mAppWorkSheet(AppWorkSheet mAppWorkSheet) {
      this.mAppWorkSheet = mAppWorkSheet;
      return this;
    }

    /**
     * Optional: left null, it is not written, and the activity's mViewId stays null, so the pager
     * keeps its first tab.
     */
    public Builder mViewId(String mViewId) {
      this.mViewId = mViewId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mAppId != null) bundle.putString(Keys.M_APP_ID, mAppId);
      if (mAppWorkSheet != null) bundle.putParcelable(Keys.M_APP_WORK_SHEET, mAppWorkSheet);
      if (mViewId != null) bundle.putString(Keys.M_VIEW_ID, mViewId);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, NewWorkSheetViewTabActivity.class);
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

    public void into(NewWorkSheetViewTabActivity target) {
      if (bundle == null) {
        return;
      }
      if (bundle.containsKey(Keys.M_APP_ID)) target.mAppId = bundle.getString(Keys.M_APP_ID);
      // getParcelable takes its type from the assignment, so a value of another type under this
      // key would fail with ClassCastException.
      if (bundle.containsKey(Keys.M_APP_WORK_SHEET)) target.mAppWorkSheet = bundle.getParcelable(Keys.M_APP_WORK_SHEET);
      if (bundle.containsKey(Keys.M_VIEW_ID)) target.mViewId = bundle.getString(Keys.M_VIEW_ID);
    }
  }

  public static Parser parse(Intent intent) {
    return new Parser(intent == null ? null : intent.getExtras());
  }

  public static Builder build() {
    return new Builder();
  }
}
