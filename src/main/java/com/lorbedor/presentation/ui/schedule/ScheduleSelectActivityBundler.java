/*
 * Builds the intent that opens ScheduleSelectActivity, carrying the requesting screen's class and
 * an id that come back inside the ScheduleSelectEvent. Only non-null values go into the bundle.
 */
package com.lorbedor.presentation.ui.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds launch intents for ScheduleSelectActivity.
 */
public class ScheduleSelectActivityBundler {
  public interface Keys {
    String CLAZZ = "clazz";
    String ID = "id";
  }

  public static class Builder {
    private Class<?> clazz;
    private String id;

    private Builder() {
    }

    public Builder clazz(Class<?> clazz) {
      this.clazz = clazz;
      return this;
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // Class implements Serializable, hence putSerializable here and getSerializableExtra in the
      // activity.
      if (clazz != null) bundle.putSerializable(Keys.CLAZZ, clazz);
      if (id != null) bundle.putString(Keys.ID, id);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, ScheduleSelectActivity.class);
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
