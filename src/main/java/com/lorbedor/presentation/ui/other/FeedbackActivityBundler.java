/*
 * Builds the intent that opens FeedbackActivity: build() returns a new Builder, intent(context)
 * targets that activity with no extras, and start(context) launches the same intent from the given
 * context.
 */
package com.lorbedor.presentation.ui.other;

import android.content.Context;
import android.content.Intent;

/**
 * Builds launch intents for FeedbackActivity.
 */
public class FeedbackActivityBundler {
  public static class Builder {

    private Builder() {
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, FeedbackActivity.class);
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
