/*
 * Builder and parser for RichEditorActivity's arguments. The Builder collects optional values,
 * bundle() writes only those that were set under the Keys names, and intent() and start() wrap
 * them in an explicit intent. Parser, made by parse(), copies the same keys back into the
 * activity's @Arg fields.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds launch intents for RichEditorActivity.
 */
public class RichEditorActivityBundler {
  public interface Keys {
    String M_CLASS = "m_class";
    String M_ID = "m_id";
    String M_EDITABLE = "m_editable";
    String M_CONTENT = "m_content";
    String M_CONTROL_ID = "m_control_id";
  }

  public static class Builder {
    private Class<?> mClass;
    private String mId;
    /**
     * Boxed so that an unset flag is left out of the bundle; the activity's mEditable then keeps
     * its default of false and the screen is read-only.
     */
    private Boolean mEditable;
    private String mContent;
    private String mControlId;

    private Builder() {
    }

    public Builder mClass(Class<?> mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public Builder mEditable(boolean mEditable) {
      this.mEditable = mEditable;
      return this;
    }

    public Builder mContent(String mContent) {
      this.mContent = mContent;
      return this;
    }

    public Builder mControlId(String mControlId) {
      this.mControlId = mControlId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mClass != null) bundle.putSerializable(Keys.M_CLASS, mClass);
      if (mId != null) bundle.putString(Keys.M_ID, mId);
      if (mEditable != null) bundle.putBoolean(Keys.M_EDITABLE, mEditable);
      if (mContent != null) bundle.putString(Keys.M_CONTENT, mContent);
      if (mControlId != null) bundle.putString(Keys.M_CONTROL_ID, mControlId);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, RichEditorActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }

  /**
   * Reads the arguments back into the screen; only keys that are present are copied.
   */
  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public void into(RichEditorActivity target) {
      // A null bundle, from a null intent or one without extras, leaves every field at its
      // default: null strings and mEditable false, which shows an empty read-only editor.
      if (bundle == null) {
        return;
      }
      if (bundle.containsKey(Keys.M_ID)) target.mId = bundle.getString(Keys.M_ID);
      if (bundle.containsKey(Keys.M_EDITABLE)) target.mEditable = bundle.getBoolean(Keys.M_EDITABLE);
      if (bundle.containsKey(Keys.M_CONTENT)) target.mContent = bundle.getString(Keys.M_CONTENT);
      if (bundle.containsKey(Keys.M_CONTROL_ID)) target.mControlId = bundle.getString(Keys.M_CONTROL_ID);
    }
  }

  public static Parser parse(Intent intent) {
    // A null intent yields a Parser over a null bundle instead of failing here.
    return new Parser(intent == null ? null : intent.getExtras());
  }

  public static Builder build() {
    return new Builder();
  }
}
