/*
 * Carries CustomPageActivity's page id and name through an Intent's extras. build() returns a
 * Builder whose bundle() stores each non-null value under its Keys string, and intent() and
 * start() wrap that bundle in an explicit intent for the activity. On the receiving side, parse()
 * wraps the intent's extras, and Parser.into copies each key that is present into the activity's
 * mPageId and mPageName. Both halves must use the same Keys strings.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds launch intents for CustomPageActivity.
 */
public class CustomPageActivityBundler {
  public interface Keys {
    String M_PAGE_ID = "m_page_id";
    String M_PAGE_NAME = "m_page_name";
  }

  public static class Builder {
    private String mPageId;
    private String mPageName;

    private Builder() {
    }

    public Builder mPageId(String mPageId) {
      this.mPageId = mPageId;
      return this;
    }

    public Builder mPageName(String mPageName) {
      this.mPageName = mPageName;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null value leaves its key absent. Parser.into then keeps the target's existing field; it
      // does not write null.
      if (mPageId != null) bundle.putString(Keys.M_PAGE_ID, mPageId);
      if (mPageName != null) bundle.putString(Keys.M_PAGE_NAME, mPageName);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, CustomPageActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public void into(CustomPageActivity target) {
      // A null intent or an intent without extras reaches here as a null bundle, and both fields
      // are left unchanged.
      if (bundle == null) {
        return;
      }
      if (bundle.containsKey(Keys.M_PAGE_ID)) target.mPageId = bundle.getString(Keys.M_PAGE_ID);
      if (bundle.containsKey(Keys.M_PAGE_NAME)) target.mPageName = bundle.getString(Keys.M_PAGE_NAME);
    }
  }

  public static Parser parse(Intent intent) {
    return new Parser(intent == null ? null : intent.getExtras());
  }

  public static Builder build() {
    return new Builder();
  }
}
