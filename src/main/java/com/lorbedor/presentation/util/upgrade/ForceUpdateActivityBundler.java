/*
 * The Builder collects a VersionInfo and writes it into a Bundle under one key, either as Intent
 * extras or to start ForceUpdateActivity directly. The Parser reads that Bundle back on the
 * receiving side and copies the value into the activity's field. Both sides depend on the same key
 * in Keys.
 */
package com.lorbedor.presentation.util.upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the launch intent of ForceUpdateActivity and reads its VersionInfo back out of a Bundle.
 */
public class ForceUpdateActivityBundler {
  public static final String TAG = "ForceUpdateActivityBundler";

  public interface Keys {
    /**
     * Builder.bundle writes under this key and Parser reads under it, so changing it on only one
     * side loses the value.
     */
    String M_VERSION_INFO = "m_version_info";
  }

  public static class Builder {
    private VersionInfo mVersionInfo;

    private Builder() {
    }

    public Builder mVersionInfo(VersionInfo mVersionInfo) {
      this.mVersionInfo = mVersionInfo;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null value is skipped, so the parser sees the key as missing and the field stays null.
      if (mVersionInfo != null) bundle.putParcelable(Keys.M_VERSION_INFO, mVersionInfo);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, ForceUpdateActivity.class);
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

    /**
     * A null bundle, as from a null intent, makes every getter answer absent or null instead of
     * throwing.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMVersionInfo() {
      return !isNull() && bundle.containsKey(Keys.M_VERSION_INFO);
    }

    public VersionInfo mVersionInfo() {
      return isNull() ? null : bundle.<VersionInfo>getParcelable(Keys.M_VERSION_INFO);
    }

    public void into(ForceUpdateActivity target) {
      // The value is copied only when the key exists, so a missing one leaves the field as it was.
      if (hasMVersionInfo()) target.mVersionInfo = mVersionInfo();
    }
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    return intent == null ? new Parser(null) : parse(intent.getExtras());
  }
}
