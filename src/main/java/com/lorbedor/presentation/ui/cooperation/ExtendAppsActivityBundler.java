/*
 * Builds and starts an explicit intent for ExtendAppsActivity that carries no extras: build()
 * returns a Builder, whose intent() makes the intent and whose start() launches it from the given
 * context.
 */
package com.lorbedor.presentation.ui.cooperation;

import android.content.Context;
import android.content.Intent;

/**
 * Builds launch intents for ExtendAppsActivity.
 */
public class ExtendAppsActivityBundler {
  public static class Builder {

    private Builder() {
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, ExtendAppsActivity.class);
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
