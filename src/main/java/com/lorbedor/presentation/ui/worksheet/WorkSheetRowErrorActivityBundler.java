/*
 * Builds the Intent that opens WorkSheetRowErrorActivity, with an optional code and entity name in
 * its extras under the keys of Keys. build() returns an empty Builder, and bundle() writes only
 * the values that were set. start() launches the screen from the given Context.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds launch intents for WorkSheetRowErrorActivity.
 */
public class WorkSheetRowErrorActivityBundler {
  public interface Keys {
    String M_CODE = "m_code";
    String M_ENTITY_NAME = "m_entity_name";
  }

  public static class Builder {
    /**
     * Boxed so an unset code stays null and is left out, while a code of 0 is still written.
     */
    private Integer mCode;
    private String mEntityName;

    private Builder() {
    }

    public Builder mCode(int mCode) {
      this.mCode = mCode;
      return this;
    }

    public Builder mEntityName(String mEntityName) {
      this.mEntityName = mEntityName;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mCode != null) bundle.putInt(Keys.M_CODE, mCode);
      if (mEntityName != null) bundle.putString(Keys.M_ENTITY_NAME, mEntityName);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, WorkSheetRowErrorActivity.class);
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
}
