/*
 * build() hands out a Builder whose intent() names SystemSettingActivity as the explicit target
 * and whose start() launches that intent from the caller's Context.
 */
package com.lorbedor.presentation.ui.mine;

import android.content.Context;
import android.content.Intent;

/**
 * Builds launch intents for SystemSettingActivity.
 */
public class SystemSettingActivityBundler {

  public static class Builder {
    /**
     * The private constructor leaves build() as the only way to obtain a Builder.
     */
    private Builder() {
    }

    public Intent intent(Context context) {
      return new Intent(context, SystemSettingActivity.class);
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }

  public static Builder build() {
    return new Builder();
  }
}
