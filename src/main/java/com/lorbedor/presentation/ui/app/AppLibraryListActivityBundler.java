/*
 * Carries an AppCategory into AppLibraryListActivity and back out. Builder writes it into a Bundle
 * or a launch Intent, and Parser, from parse(), reads those extras and copies the category into
 * the activity's field through into(). A missing intent or bundle becomes a Parser over null, for
 * which every query reports absent.
 */
package com.lorbedor.presentation.ui.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.app.AppCategory;

/**
 * Writes and reads the launch extras of AppLibraryListActivity under the keys in Keys.
 */
public class AppLibraryListActivityBundler {
  public static final String TAG = "AppLibraryListActivityBundler";

  public interface Keys {
    String M_APP_CATEGORY = "m_app_category";
  }

  public static class Builder {
    private AppCategory mAppCategory;

    private Builder() {
    }

    public Builder mAppCategory(AppCategory mAppCategory) {
      this.mAppCategory = mAppCategory;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null category is left out rather than stored, so hasMAppCategory() on the receiving side
      // reports false.
      if (mAppCategory != null) bundle.putParcelable(Keys.M_APP_CATEGORY, mAppCategory);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, AppLibraryListActivity.class);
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

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    /**
     * True only when a bundle exists and holds the key; into() relies on this to leave the
     * activity's current mAppCategory alone when nothing was passed.
     */
    public boolean hasMAppCategory() {
      return !isNull() && bundle.containsKey(Keys.M_APP_CATEGORY);
    }

    public AppCategory mAppCategory() {
      // Returns null both when there is no bundle and when the key is absent, so use
      // hasMAppCategory() to tell these cases apart.
      return isNull() ? null : bundle.<AppCategory>getParcelable(Keys.M_APP_CATEGORY);
    }

    public void into(AppLibraryListActivity target) {
      if (hasMAppCategory()) target.mAppCategory = mAppCategory();
    }
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent and an intent without extras (getExtras() returns null) both end up as a
    // Parser over a null bundle.
    return intent == null ? new Parser(null) : parse(intent.getExtras());
  }
}
