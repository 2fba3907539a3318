/*
 * Creates MyFragment with an empty argument Bundle and gives a parser for those arguments. The
 * fragment takes no values, so the builder writes nothing and the parser copies nothing back.
 */
package com.lorbedor.presentation.ui.home.fragment;

import android.os.Bundle;

/**
 * Makes MyFragment with its arguments and reads them back; it has none.
 */
public class MyFragmentBundler {
  public static final String TAG = "MyFragmentBundler";

  public static class Builder {
    private Builder() {
    }

    public Bundle bundle() {
      return new Bundle();
    }

    public MyFragment create() {
      MyFragment fragment = new MyFragment();
      // The arguments are attached before the fragment is returned, so getArguments() on it gives
      // an empty bundle rather than null.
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

    /**
     * Only reports whether parse received a bundle; into leaves the fragment unchanged either way.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public void into(MyFragment target) {
    }
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }
}
