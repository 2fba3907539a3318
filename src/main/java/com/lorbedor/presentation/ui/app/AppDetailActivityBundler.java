/*
 * Fluent builder for AppDetailActivity launches. Set the HomeApp, then call bundle(), intent() or
 * start(); each of these rebuilds the extras from the builder's current state, so one builder can
 * be reused after changes.
 */
package com.lorbedor.presentation.ui.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.apk.HomeApp;

/**
 * Builds launch intents for AppDetailActivity.
 */
public class AppDetailActivityBundler {
  public interface Keys {
    String M_HOME_APP = "m_home_app";
  }

  public static class Builder {
    private HomeApp mHomeApp;

    /**
     * Private, so builders only come from build().
     */
    private Builder() {
    }

    public Builder mHomeApp(HomeApp mHomeApp) {
      this.mHomeApp = mHomeApp;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // With no HomeApp set, the key is left out entirely rather than stored as null, so the
      // extras are empty.
      if (mHomeApp != null) bundle.putParcelable(Keys.M_HOME_APP, mHomeApp);
      return bundle;
    }

    /**
     * The intent targets AppDetailActivity explicitly and carries a copy of the current bundle()
     * output.
     */
    public Intent intent(Context context) {
      Intent intent = new Intent(context, AppDetailActivity.class);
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
