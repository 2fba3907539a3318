/*
 * Carries the id and class that a video recording is for through an intent and back. The Builder
 * writes each non-null value under its Keys name, and Parser.into() is the reverse step, copying
 * only the keys present into VideoRecordActivity's fields.
 */
package com.lorbedor.presentation.ui.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds launch intents for VideoRecordActivity.
 */
public class VideoRecordActivityBundler {
  public interface Keys {
    String M_ID = "m_id";
    String M_CLASS = "m_class";
  }

  public static class Builder {
    private String mId;
    private Class<?> mClass;

    private Builder() {
    }

    public Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public Builder mClass(Class<?> mClass) {
      this.mClass = mClass;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mId != null) bundle.putString(Keys.M_ID, mId);
      // The class travels as a Serializable extra and is cast back to Class in into().
      if (mClass != null) bundle.putSerializable(Keys.M_CLASS, mClass);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, VideoRecordActivity.class);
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

    public void into(VideoRecordActivity target) {
      // A null bundle, from a null intent or one without extras, leaves the target's fields
      // untouched.
      if (bundle == null) {
        return;
      }
      if (bundle.containsKey(Keys.M_ID)) target.mId = bundle.getString(Keys.M_ID);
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
