/*
 * Moves the input screen's arguments into and out of an intent under the fixed keys in Keys.
 * Builder collects values, and bundle() writes each non-null one with its own Bundle type;
 * intent() and start() wrap that bundle in an explicit intent for TaskControlInputActivity. On the
 * receiving side, parse() wraps the intent's extras in a Parser whose into() copies them onto the
 * activity's fields. Builder and Parser must agree on the keys, and on Serializable for the class
 * and Parcelable for the control.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

/**
 * Builds launch intents for TaskControlInputActivity.
 */
public class TaskControlInputActivityBundler {
  /**
   * Extra keys shared by Builder and Parser; renaming one on only one side makes values silently
   * go missing.
   */
  public interface Keys {
    String M_TASK_ID = "m_task_id";
    String M_ID = "m_id";
    String M_CLASS = "m_class";
    String M_WORKSHEET_TEMPLATE_CONTROL = "m_worksheet_template_control";
  }

  public static class Builder {
    private String mTaskId;
    private String mId;
    private Class<?> mClass;
    private WorksheetTemplateControl mWorksheetTemplateControl;

    private Builder() {
    }

    public Builder mTaskId(String mTaskId) {
      this.mTaskId = mTaskId;
      return this;
    }

    public Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public Builder mClass(Class<?> mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mWorksheetTemplateControl(WorksheetTemplateControl mWorksheetTemplateControl) {
      this.mWorksheetTemplateControl = mWorksheetTemplateControl;
      return this;
    }

    /**
     * Null values are left out rather than written as nulls, so the parser's containsKey checks
     * treat them as absent and leave the target field unchanged.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mTaskId != null) bundle.putString(Keys.M_TASK_ID, mTaskId);
      if (mId != null) bundle.putString(Keys.M_ID, mId);
      if (mClass != null) bundle.putSerializable(Keys.M_CLASS, mClass);
      if (mWorksheetTemplateControl != null) bundle.putParcelable(Keys.M_WORKSHEET_TEMPLATE_CONTROL, mWorksheetTemplateControl);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, TaskControlInputActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    /**
     * Builds the intent and starts it in one call.
     */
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

    public void into(TaskControlInputActivity target) {
      // A missing intent or one without extras leaves every field as it was.
      if (bundle == null) {
        return;
      }
      if (bundle.containsKey(Keys.M_ID)) target.mId = bundle.getString(Keys.M_ID);
      // The cast restores the Class object written with putSerializable; any other type stored
      // under this key would throw ClassCastException.
      if (bundle.containsKey(Keys.M_CLASS)) target.mClass = (Class<?>) bundle.getSerializable(Keys.M_CLASS);
      if (bundle.containsKey(Keys.M_WORKSHEET_TEMPLATE_CONTROL)) target.mWorksheetTemplateControl = bundle.<WorksheetTemplateControl>getParcelable(Keys.M_WORKSHEET_TEMPLATE_CONTROL);
    }
  }

  public static Parser parse(Intent intent) {
    // A null intent yields a Parser with a null bundle, whose into() then does nothing.
    return new Parser(intent == null ? null : intent.getExtras());
  }

  public static Builder build() {
    return new Builder();
  }
}
