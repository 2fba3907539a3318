/*
 * Chained builder for AssociatedControlsActivity's launch intent: each setter stores one argument
 * and returns the builder, and bundle() writes only the arguments that were set, under the Keys
 * names. intent() and start() wrap that bundle in an explicit intent for the activity, and the
 * Keys strings are the contract with the reading side.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds launch intents for AssociatedControlsActivity.
 */
public class AssociatedControlsActivityBundler {
  public interface Keys {
    String M_TYPE = "m_type";
    String M_SOURCE_TYPE = "m_source_type";
    String M_SOURCE_ID = "m_source_id";
    String M_CLASS = "m_class";
    String M_ID = "m_id";
  }

  public static class Builder {
    /**
     * Boxed fields stay null until set, so an unset int is left out of the bundle rather than
     * written as 0.
     */
    private Integer mType;
    private Integer mSourceType;
    private String mSourceId;
    private Class<?> mClass;
    private String mId;

    private Builder() {
    }

    public Builder mType(int mType) {
      this.mType = mType;
      return this;
    }

    public Builder mSourceType(int mSourceType) {
      this.mSourceType = mSourceType;
      return this;
    }

    public Builder mSourceId(String mSourceId) {
      this.mSourceId = mSourceId;
      return this;
    }

    public Builder mClass(Class<?> mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A left-out type makes the activity fall back to its default of 1.
      if (mType != null) bundle.putInt(Keys.M_TYPE, mType);
      if (mSourceType != null) bundle.putInt(Keys.M_SOURCE_TYPE, mSourceType);
      if (mSourceId != null) bundle.putString(Keys.M_SOURCE_ID, mSourceId);
      if (mClass != null) bundle.putSerializable(Keys.M_CLASS, mClass);
      if (mId != null) bundle.putString(Keys.M_ID, mId);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, AssociatedControlsActivity.class);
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
