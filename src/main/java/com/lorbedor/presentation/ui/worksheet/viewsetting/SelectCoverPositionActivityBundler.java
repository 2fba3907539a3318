/*
 * Carries the position and event-bus id for SelectCoverPositionActivity through intent extras.
 * Builder collects values, flags, options and animations, and then starts the activity or returns
 * the Intent or Bundle. Parser reads a bundle back, and into copies the present keys onto the
 * activity. Both sides meet only through the Keys constants. No instance state is saved or
 * restored.
 */
package com.lorbedor.presentation.ui.worksheet.viewsetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SelectCoverPositionActivityBundler {
  public static final String TAG = "SelectCoverPositionActivityBundler";

  public interface Keys {
    String M_SELECT_POSITION = "m_select_position";
    String M_EVENT_BUS_ID = "m_event_bus_id";
  }

  public static void restoreState(SelectCoverPositionActivity target, Bundle state) {
  }

  /**
   * No field is written; a null state is swapped for an empty bundle so callers always get one
   * back.
   */
  public static Bundle saveState(SelectCoverPositionActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static class Builder {
    private String mSelectPosition;
    private String mEventBusId;
    private Bundle options;
    private int flags;
    private int enterAnimRes;
    private int exitAnimRes;

    private Builder() {
    }

    public Builder mSelectPosition(String mSelectPosition) {
      this.mSelectPosition = mSelectPosition;
      return this;
    }

    public Builder mEventBusId(String mEventBusId) {
      this.mEventBusId = mEventBusId;
      return this;
    }


    public Builder addFlag(int flag) {
      flags |= flag;
      return this;
    }

    public Builder enterAnimRes(int enterAnimRes) {
      this.enterAnimRes = enterAnimRes;
      return this;
    }

    public Builder exitAnimRes(int exitAnimRes) {
      this.exitAnimRes = exitAnimRes;
      return this;
    }

    public Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();

      // Null values are not put, so the key is absent and the parser reports it as missing.
      if (mSelectPosition != null) bundle.putString(Keys.M_SELECT_POSITION, mSelectPosition);
      if (mEventBusId != null) bundle.putString(Keys.M_EVENT_BUS_ID, mEventBusId);

      return bundle;
    }

    /**
     * The extras come from a fresh bundle() call, so builder changes made after this call do not
     * reach this intent.
     */
    public Intent intent(Context context) {
      Intent intent = new Intent(context, SelectCoverPositionActivity.class);
      intent.putExtras(bundle());
      intent.setFlags(flags);

      return intent;
    }

    /**
     * Starts the activity, then applies the transition only for an Activity context with an
     * animation id set; a plain Context skips it.
     */
    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }

      if (context instanceof Activity && (enterAnimRes != 0 || exitAnimRes != 0)) {
        ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
      }
    }
  }

  public static Builder build() {
    return new Builder();
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * True when parsing a null bundle or a null intent, which makes every read below return null.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMEventBusId() {
      return !isNull() && bundle.containsKey(Keys.M_EVENT_BUS_ID);
    }

    public String mEventBusId() {
      return isNull() ? null : bundle.getString(Keys.M_EVENT_BUS_ID);
    }

    /**
     * containsKey can be true while the value is null, if a caller put null itself; Builder never
     * does.
     */
    public boolean hasMSelectPosition() {
      return !isNull() && bundle.containsKey(Keys.M_SELECT_POSITION);
    }

    public String mSelectPosition() {
      return isNull() ? null : bundle.getString(Keys.M_SELECT_POSITION);
    }

    /**
     * Fields for absent keys keep their current values, so mSelectPosition stays null when none
     * was passed.
     */
    public void into(SelectCoverPositionActivity target) {
      if (hasMEventBusId()) target.mEventBusId = mEventBusId();
      if (hasMSelectPosition()) target.mSelectPosition = mSelectPosition();
    }
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }
  /**
   * A null intent yields an empty parser; otherwise its extras, which may themselves be null, are
   * parsed.
   */
  public static Parser parse(Intent intent) {
    return intent == null ? new Parser(null) : parse(intent.getExtras());
  }
}
