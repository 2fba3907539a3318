/*
 * Chained builder for ProjectDetailInfoActivity's launch intent: the project id is stored,
 * bundle() writes it under M_PROJECT_ID, and intent() attaches that bundle to an explicit intent
 * that start() launches.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds launch intents for ProjectDetailInfoActivity.
 */
public class ProjectDetailInfoActivityBundler {
  public interface Keys {
    String M_PROJECT_ID = "m_project_id";
  }

  public static class Builder {
    private String mProjectId;

    private Builder() {
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // With no id set the bundle is empty, and the screen gets no project id extra.
      if (mProjectId != null) bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, ProjectDetailInfoActivity.class);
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
