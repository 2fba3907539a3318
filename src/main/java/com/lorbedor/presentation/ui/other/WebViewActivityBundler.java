/*
 * Packs a page link, a class and a title into the intent that opens WebViewActivity. The Builder
 * setters return the builder for chaining, bundle() writes each value only when it is non-null,
 * and intent() and start() both build on a fresh bundle().
 */
package com.lorbedor.presentation.ui.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds launch intents for WebViewActivity.
 */
public class WebViewActivityBundler {
  public interface Keys {
    String M_URL = "m_url";
    String M_CLASS = "m_class";
    String M_TITLE = "m_title";
  }

  public static class Builder {
    private String mUrl;
    private Class<?> mClass;
    private String mTitle;

    private Builder() {
    }

    public Builder mUrl(String mUrl) {
      this.mUrl = mUrl;
      return this;
    }

    public Builder mClass(Class<?> mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mTitle(String mTitle) {
      this.mTitle = mTitle;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mUrl != null) bundle.putString(Keys.M_URL, mUrl);
      // The class travels as a Serializable extra; a null class, like a null link or title, leaves
      // its key out.
      if (mClass != null) bundle.putSerializable(Keys.M_CLASS, mClass);
      if (mTitle != null) bundle.putString(Keys.M_TITLE, mTitle);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, WebViewActivity.class);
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
