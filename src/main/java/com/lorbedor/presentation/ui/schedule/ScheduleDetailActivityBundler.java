/*
 * Moves a schedule id and a recurrence time into ScheduleDetailActivity through intent extras and
 * back out again. Builder collects the two strings and bundle() stores them under the Keys names;
 * intent() and start() wrap that bundle. On the receiving side, parse(intent).into(activity)
 * copies each key that is present into the activity's scheduleId and recurTime fields.
 */
package com.lorbedor.presentation.ui.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds launch intents for ScheduleDetailActivity.
 */
public class ScheduleDetailActivityBundler {
  public interface Keys {
    String SCHEDULE_ID = "schedule_id";
    String RECUR_TIME = "recur_time";
  }

  public static class Builder {
    private String scheduleId;
    private String recurTime;

    private Builder() {
    }

    public Builder scheduleId(String scheduleId) {
      this.scheduleId = scheduleId;
      return this;
    }

    public Builder recurTime(String recurTime) {
      this.recurTime = recurTime;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // Null values are left out, so into() finds no such key and leaves the activity's field as
      // it was.
      if (scheduleId != null) bundle.putString(Keys.SCHEDULE_ID, scheduleId);
      if (recurTime != null) bundle.putString(Keys.RECUR_TIME, recurTime);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, ScheduleDetailActivity.class);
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

    public void into(ScheduleDetailActivity target) {
      // Both parse(null) and an intent with no extras end up here, and the activity fields stay
      // untouched.
      if (bundle == null) {
        return;
      }
      if (bundle.containsKey(Keys.SCHEDULE_ID)) target.scheduleId = bundle.getString(Keys.SCHEDULE_ID);
      if (bundle.containsKey(Keys.RECUR_TIME)) target.recurTime = bundle.getString(Keys.RECUR_TIME);
    }
  }

  public static Parser parse(Intent intent) {
    return new Parser(intent == null ? null : intent.getExtras());
  }

  public static Builder build() {
    return new Builder();
  }
}
