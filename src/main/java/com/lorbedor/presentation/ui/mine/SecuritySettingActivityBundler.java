/*
 * SecuritySettingActivity is opened without extras. intent() names only the target class, and
 * start() gives that intent to the context it is called with.
 */
package com.lorbedor.presentation.ui.mine;

import android.content.Context;
import android.content.Intent;

/**
 * Builds launch intents for SecuritySettingActivity.
 */
public class SecuritySettingActivityBundler {
  public static class Builder {

    /**
     * Private, so builders come only from build().
     */
    private Builder() {
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, SecuritySettingActivity.class);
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
