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

  public static Builder build() {
    return new Builder();
  }
}
