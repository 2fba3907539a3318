/*
 * Passes the current value, the opener's class and the control id to
 * EditWorkSheetPhoneControlActivity as intent extras. build() gives a Builder; bundle() stores
 * only the non-null values, the strings as strings and the class as a Serializable; intent() and
 * start() launch the screen with them. parse() wraps the received extras, and Parser.into() writes
 * them back into the activity's fields, reading each key with the type it was written with.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds launch intents for EditWorkSheetPhoneControlActivity.
 */
public class EditWorkSheetPhoneControlActivityBundler {
  /**
   * Each name is written by Builder.bundle() and read by Parser.into(), which must agree on both
   * the name and the value type.
   */
  public interface Keys {
    String M_VALUE = "m_value";
    String M_CLASS = "m_class";
    String M_CONTROL_ID = "m_control_id";
  }

  public static class Builder {
    private String mValue;
    private Class<?> mClass;
    private String mControlId;

    private Builder() {
    }

    public Builder mValue(String mValue) {
      this.mValue = mValue;
      return this;
    }

    public Builder mClass(Class<?> mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mControlId(String mControlId) {
      this.mControlId = mControlId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mValue != null) bundle.putString(Keys.M_VALUE, mValue);
      // A Class is Serializable, so the opener's class travels in the bundle; the cast in into()
      // expects exactly this type under M_CLASS.
      if (mClass != null) bundle.putSerializable(Keys.M_CLASS, mClass);
      if (mControlId != null) bundle.putString(Keys.M_CONTROL_ID, mControlId);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, EditWorkSheetPhoneControlActivity.class);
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

    public void into(EditWorkSheetPhoneControlActivity target) {
      if (bundle == null) {
        return;
      }
      if (bundle.containsKey(Keys.M_VALUE)) target.mValue = bundle.getString(Keys.M_VALUE);
      // The cast holds for values put by bundle(); any other type under this key would throw
      // ClassCastException here.
      if (bundle.containsKey(Keys.M_CLASS)) target.mClass = (Class<?>) bundle.getSerializable(Keys.M_CLASS);
      if (bundle.containsKey(Keys.M_CONTROL_ID)) target.mControlId = bundle.getString(Keys.M_CONTROL_ID);
    }
  }

  /**
   * A null intent, or one without extras, gives a Parser whose into() changes nothing.
   */
  public static Parser parse(Intent intent) {
    return new Parser(intent == null ? null : intent.getExtras());
  }

  public static Builder build() {
    return new Builder();
  }
}
