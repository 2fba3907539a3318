/*
 * CompanyNetworkActivity takes no arguments. intent() names the activity class and adds no extras,
 * and start() passes that intent to the given context.
 */
package com.lorbedor.presentation.ui.mine;

import android.content.Context;
import android.content.Intent;

/**
 * Builds launch intents for CompanyNetworkActivity.
 */
public class CompanyNetworkActivityBundler {
  public static class Builder {

    /**
     * Private, so builders come only from build().
     */
    private Builder() {
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, CompanyNetworkActivity.class);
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
