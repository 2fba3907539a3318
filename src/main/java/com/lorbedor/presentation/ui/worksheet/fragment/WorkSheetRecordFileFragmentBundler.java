/*
 * Carries the fragment's two string arguments through a Bundle under the Keys names. build()
 * returns a Builder whose setters hold values until bundle() or create() turns them into
 * arguments. parse(bundle).into(fragment) copies them back onto the fragment's fields. Writer and
 * reader share the Keys constants, so a key must not change on one side only.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

/**
 * Makes WorkSheetRecordFileFragment with its arguments.
 */
public class WorkSheetRecordFileFragmentBundler {
  public static final String TAG = "WorkSheetRecordFileFragmentBundler";

  public interface Keys {
    String M_SOURCE_ID = "m_source_id";
    String M_ROW_NAME = "m_row_name";
  }

  public static class Builder {
    private String mSourceId;
    private String mRowName;

    private Builder() {
    }

    public Builder mSourceId(String mSourceId) {
      this.mSourceId = mSourceId;
      return this;
    }

    public Builder mRowName(String mRowName) {
      this.mRowName = mRowName;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null value is left out instead of stored, so the key is absent and the Parser keeps the
      // field's current value.
      if (mSourceId != null) bundle.putString(Keys.M_SOURCE_ID, mSourceId);
      if (mRowName != null) bundle.putString(Keys.M_ROW_NAME, mRowName);
      return bundle;
    }

    public WorkSheetRecordFileFragment create() {
      WorkSheetRecordFileFragment fragment = new WorkSheetRecordFileFragment();
      // Each create() builds a fresh Bundle from the builder's current values, so two fragments
      // made from one builder do not share arguments.
      fragment.setArguments(bundle());
      return fragment;
    }
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public void into(WorkSheetRecordFileFragment target) {
      // A fragment without arguments keeps all its field defaults.
      if (bundle == null) {
        return;
      }
      // Each field is set only when its key is present. A builder that was never given a row name
      // leaves mRowName as it was.
      if (bundle.containsKey(Keys.M_SOURCE_ID)) target.mSourceId = bundle.getString(Keys.M_SOURCE_ID);
      if (bundle.containsKey(Keys.M_ROW_NAME)) target.mRowName = bundle.getString(Keys.M_ROW_NAME);
    }
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Builder build() {
    return new Builder();
  }
}
