/*
 * Launches SelectCardCheckBoxControlActivity with two optional string extras, the event bus id and
 * the control id, through a chained builder obtained from build(). bundle() puts only the values
 * set before it runs into a new Bundle, and intent() targets the activity class explicitly.
 */
package com.lorbedor.presentation.ui.worksheet.viewsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds launch intents for SelectCardCheckBoxControlActivity.
 */
public class SelectCardCheckBoxControlActivityBundler {
  /**
   * These key strings are the same as those of SelectCardAbstractControlActivityBundler, so both
   * screens read their extras under the same names.
   */
  public interface Keys {
    String M_EVENT_BUS_ID = "m_event_bus_id";
    String M_CONTROL_ID = "m_control_id";
  }

  public static class Builder {
    private String mEventBusId;
    private String mControlId;

    private Builder() {
    }

    public Builder mEventBusId(String mEventBusId) {
      this.mEventBusId = mEventBusId;
      return this;
    }

    public Builder mControlId(String mControlId) {
      this.mControlId = mControlId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mEventBusId != null) bundle.putString(Keys.M_EVENT_BUS_ID, mEventBusId);
      if (mControlId != null) bundle.putString(Keys.M_CONTROL_ID, mControlId);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, SelectCardCheckBoxControlActivity.class);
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
