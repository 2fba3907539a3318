/*
 * Wraps a launch bundle that may be null and answers for its one key, M_PROJECT_ID. into copies
 * the value onto the activity. Every accessor checks isNull first, so a missing intent or missing
 * extras does not throw here.
 */
package com.lorbedor.presentation.ui.mine;

import android.content.Intent;
import android.os.Bundle;

/**
 * Reads the launch extras of CompanyCheckPendingListActivity under the keys in Keys.
 */
public class CompanyCheckPendingListActivityBundler {
  public static final String TAG = "CompanyCheckPendingListActivityBundler";

  public interface Keys {
    String M_PROJECT_ID = "m_project_id";
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMProjectId() {
      return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
    }

    public String mProjectId() {
      return isNull() ? null : bundle.getString(Keys.M_PROJECT_ID);
    }

    public void into(CompanyCheckPendingListActivity target) {
      // The field is assigned only when the key is present, so an absent key leaves the activity's
      // current value.
      if (hasMProjectId()) target.mProjectId = mProjectId();
    }
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent gives a parser over no bundle, never a null parser.
    return intent == null ? new Parser(null) : parse(intent.getExtras());
  }
}
