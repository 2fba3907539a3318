/*
 * Builds the intent that opens HelpCenterActivity: build() returns a new Builder, intent(context)
 * targets that activity with no extras, and start(context) launches the same intent from the given
 * context.
 */
package com.lorbedor.presentation.ui.other;

import android.content.Context;
import android.content.Intent;

/**
 * Builds launch intents for HelpCenterActivity.
 */
public class HelpCenterActivityBundler {
  public static class Builder {

    private Builder() {
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, HelpCenterActivity.class);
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
