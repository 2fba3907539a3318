/*
 * Builder collects up to five optional launch values. bundle() writes only the ones that were set,
 * under the names in Keys. intent() and start() wrap that bundle in an explicit intent for
 * SelectFileActivity. Parser works the other way, copying mClass and mId from an intent's extras
 * onto the activity.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds launch intents for SelectFileActivity.
 */
public class SelectFileActivityBundler {
  public interface Keys {
    String M_SELECT_TYPE = "m_select_type";
    String M_CLASS = "m_class";
    String M_ID = "m_id";
    String SOURCE_TYPE = "source_type";
    String SOURCE_ID = "source_id";
  }

  public static class Builder {
    /**
     * Boxed fields let bundle() tell a value that was never set (null) from a real value such as
     * 0.
     */
    private Integer mSelectType;
    private Class<?> mClass;
    private String mId;
    private Integer source_type;
    private String source_id;

    private Builder() {
    }

    public Builder mSelectType(int mSelectType) {
      this.mSelectType = mSelectType;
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

    public Builder source_type(int source_type) {
      this.source_type = source_type;
      return this;
    }

    public Builder source_id(String source_id) {
      this.source_id = source_id;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mSelectType != null) bundle.putInt(Keys.M_SELECT_TYPE, mSelectType);
      // Class implements Serializable, which is what lets the requester's class be stored in a
      // Bundle.
      if (mClass != null) bundle.putSerializable(Keys.M_CLASS, mClass);
      if (mId != null) bundle.putString(Keys.M_ID, mId);
      if (source_type != null) bundle.putInt(Keys.SOURCE_TYPE, source_type);
      if (source_id != null) bundle.putString(Keys.SOURCE_ID, source_id);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, SelectFileActivity.class);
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

    public void into(SelectFileActivity target) {
      // With no extras the target keeps the values it already had.
      if (bundle == null) {
        return;
      }
      // Each read is guarded by containsKey, so a key that was never written does not overwrite
      // the field.
      if (bundle.containsKey(Keys.M_CLASS)) target.mClass = (Class<?>) bundle.getSerializable(Keys.M_CLASS);
      if (bundle.containsKey(Keys.M_ID)) target.mId = bundle.getString(Keys.M_ID);
    }
  }

  public static Parser parse(Intent intent) {
    // A null intent and an intent with no extras both give a parser over a null bundle.
    return new Parser(intent == null ? null : intent.getExtras());
  }

  public static Builder build() {
    return new Builder();
  }
}
