/*
 * Moves the picker's one argument, the selected HomeApp, between a Builder, the fragment's
 * arguments Bundle and a Parser. build() followed by create() makes the fragment with those
 * arguments. parse() over the arguments, then into(), copies the app back onto the fragment's
 * field.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.apk.HomeApp;

/**
 * Makes SelectWorkFlowFilterAppFragment with its arguments and reads them back. A null app (all
 * apps) is left out.
 */
public class SelectWorkFlowFilterAppFragmentBundler {
  public static final String TAG = "SelectWorkFlowFilterAppFragmentBundler";

  public interface Keys {
    String M_SELECT_APP = "m_select_app";
  }

  public static class Builder {
    private HomeApp mSelectApp;

    private Builder() {
    }

    public Builder mSelectApp(HomeApp mSelectApp) {
      this.mSelectApp = mSelectApp;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mSelectApp != null) bundle.putParcelable(Keys.M_SELECT_APP, mSelectApp);
      return bundle;
    }

    public SelectWorkFlowFilterAppFragment create() {
      SelectWorkFlowFilterAppFragment fragment = new SelectWorkFlowFilterAppFragment();
      fragment.setArguments(bundle());
      return fragment;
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

    public boolean hasMSelectApp() {
      return !isNull() && bundle.containsKey(Keys.M_SELECT_APP);
    }

    public HomeApp mSelectApp() {
      // Returns null both for a null bundle and for a missing key, and the picker reads null as
      // all apps.
      return isNull() ? null : bundle.<HomeApp>getParcelable(Keys.M_SELECT_APP);
    }

    public void into(SelectWorkFlowFilterAppFragment target) {
      // Skipped when the key is absent, so this call never resets the field to null.
      if (hasMSelectApp()) target.mSelectApp = mSelectApp();
    }
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }
}
