/*
 * Builds the launch intent of ApkLibraryDetailActivity, carrying the library id under M_LIBRARY_ID
 * when one was set.
 */
package com.lorbedor.presentation.ui.apk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds launch intents for ApkLibraryDetailActivity.
 */
public class ApkLibraryDetailActivityBundler {
  public interface Keys {
    String M_LIBRARY_ID = "m_library_id";
  }

  public static class Builder {
    private String mLibraryId;

    private Builder() {
    }

    public Builder mLibraryId(String mLibraryId) {
      this.mLibraryId = mLibraryId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null id leaves the key out, so the receiving screen sees it as absent.
      if (mLibraryId != null) bundle.putString(Keys.M_LIBRARY_ID, mLibraryId);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, ApkLibraryDetailActivity.class);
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
