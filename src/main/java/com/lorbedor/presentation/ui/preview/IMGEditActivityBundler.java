/*
 * Packs the launch arguments of IMGEditActivity into an Intent and reads them back on the other
 * side. The Keys strings are the only link between the two halves: Builder.bundle writes under
 * them and Parser.into reads under them. A key renamed on one side leaves the matching field at
 * its default. Instances come only from build() and parse(Intent), as both constructors are
 * private.
 */
package com.lorbedor.presentation.ui.preview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Builds launch intents for IMGEditActivity.
 */
public class IMGEditActivityBundler {
  public interface Keys {
    String M_URI = "m_uri";
    String M_SAVE_PATH = "m_save_path";
    String M_ID = "m_id";
    String M_TYPE = "m_type";
    String M_CLASS = "m_class";
  }

  public static class Builder {
    private Uri mUri;
    private String mSavePath;
    private String mId;
    /**
     * Boxed so that an unset type can be told apart from 0: bundle() writes m_type only when
     * mType(int) was called.
     */
    private Integer mType;
    private Class<?> mClass;

    private Builder() {
    }

    public Builder mUri(Uri mUri) {
      this.mUri = mUri;
      return this;
    }

    public Builder mSavePath(String mSavePath) {
      this.mSavePath = mSavePath;
      return this;
    }

    public Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public Builder mType(int mType) {
      this.mType = mType;
      return this;
    }

    public Builder mClass(Class<?> mClass) {
      this.mClass = mClass;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mUri != null) bundle.putParcelable(Keys.M_URI, mUri);
      if (mSavePath != null) bundle.putString(Keys.M_SAVE_PATH, mSavePath);
      if (mId != null) bundle.putString(Keys.M_ID, mId);
      if (mType != null) bundle.putInt(Keys.M_TYPE, mType);
      if (mClass != null) bundle.putSerializable(Keys.M_CLASS, mClass);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, IMGEditActivity.class);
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

    /**
     * Copies only the save path and the class, each only when its key is present. A null intent,
     * or one with no extras, gives a null bundle, and then the target is left untouched.
     */
    public void into(IMGEditActivity target) {
      if (bundle == null) {
        return;
      }
      if (bundle.containsKey(Keys.M_SAVE_PATH)) target.mSavePath = bundle.getString(Keys.M_SAVE_PATH);
      if (bundle.containsKey(Keys.M_CLASS)) target.mClass = (Class<?>) bundle.getSerializable(Keys.M_CLASS);
    }
  }

  public static Parser parse(Intent intent) {
    return new Parser(intent == null ? null : intent.getExtras());
  }

  public static Builder build() {
    return new Builder();
  }
}
