/*
 * Chained builder for TaskCommentEditActivity's launch intent: the comment text is stored,
 * bundle() writes it under M_CONTENT when it is non-null, and intent() attaches that bundle to an
 * explicit intent that start() launches from the given context.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds launch intents for TaskCommentEditActivity.
 */
public class TaskCommentEditActivityBundler {
  public interface Keys {
    String M_CONTENT = "m_content";
  }

  public static class Builder {
    private String mContent;

    /**
     * Instances come only from build().
     */
    private Builder() {
    }

    public Builder mContent(String mContent) {
      this.mContent = mContent;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mContent != null) bundle.putString(Keys.M_CONTENT, mContent);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, TaskCommentEditActivity.class);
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
