/*
 * Launches SelectCardAbstractControlActivity with two optional string extras, the control id and
 * the event bus id. build() gives a builder whose setters chain, and bundle(), intent() or start()
 * use whatever has been set by the time they run.
 */
package com.lorbedor.presentation.ui.worksheet.viewsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds launch intents for SelectCardAbstractControlActivity.
 */
public class SelectCardAbstractControlActivityBundler {
  public interface Keys {
    String M_CONTROL_ID = "m_control_id";
    String M_EVENT_BUS_ID = "m_event_bus_id";
  }

  public static class Builder {
    private String mControlId;
    private String mEventBusId;

    private Builder() {
    }

    public Builder mControlId(String mControlId) {
      this.mControlId = mControlId;
      return this;
    }

    public Builder mEventBusId(String mEventBusId) {
      this.mEventBusId = mEventBusId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // Only non-null values are put, so an unset id arrives as an absent key.
      if (mControlId != null) bundle.putString(Keys.M_CONTROL_ID, mControlId);
      if (mEventBusId != null) bundle.putString(Keys.M_EVENT_BUS_ID, mEventBusId);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, SelectCardAbstractControlActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that is
     * not an Activity, and this intent does not set it.
     */
    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }

  public static Builder build() {
    return new Builder();
  }
}
