/*
 * Carries three arguments for EditWorkSheetCardStyleActivity. The Builder collects them together
 * with launch flags, options and transition animations, and turns them into an Intent. The Parser
 * reads the same keys back from an Intent or Bundle and copies the ones present into the
 * activity's fields. A value left null in the Builder is not written, so the Parser's has checks
 * report it absent. restoreState and saveState keep no state of their own.
 */
package com.lorbedor.presentation.ui.worksheet.viewsetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

import java.util.ArrayList;

/**
 * Builds launch intents for EditWorkSheetCardStyleActivity and reads its arguments back out of a
 * Bundle.
 */
public class EditWorkSheetCardStyleActivityBundler {
  public static final String TAG = "EditWorkSheetCardStyleActivityBundler";

  /**
   * Builder and Parser both read these constants, so renaming a key stops intents built with the
   * old key from being read.
   */
  public interface Keys {
    String M_WORK_SHEET_VIEW = "m_work_sheet_view";
    String M_HIDE_CONTROL_IDS = "m_hide_control_ids";
    String M_EVENT_BUS_ID = "m_event_bus_id";
  }

  public static void restoreState(EditWorkSheetCardStyleActivity target, Bundle state) {
  }

  public static Bundle saveState(EditWorkSheetCardStyleActivity target, Bundle state) {
    // A null state gets a fresh empty Bundle, so callers always receive a non-null result.
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static class Builder {
    private WorkSheetView mWorkSheetView;
    private ArrayList<String> mHideControlIds;
    private String mEventBusId;
    private Bundle options;
    private int flags;
    private int enterAnimRes;
    private int exitAnimRes;

    private Builder() {
    }

    public Builder mWorkSheetView(WorkSheetView mWorkSheetView) {
      this.mWorkSheetView = mWorkSheetView;
      return this;
    }

    public Builder mHideControlIds(ArrayList<String> mHideControlIds) {
      this.mHideControlIds = mHideControlIds;
      return this;
    }

    public Builder mEventBusId(String mEventBusId) {
      this.mEventBusId = mEventBusId;
      return this;
    }

    public Builder addFlag(int flag) {
      // Flags add up by OR: for example, adding 1 and then 4 gives 5, and adding the same flag
      // twice changes nothing.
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

      // Null values are skipped, so to the Parser an argument that was never set and one set to
      // null look the same.
      if (mWorkSheetView != null) bundle.putParcelable(Keys.M_WORK_SHEET_VIEW, mWorkSheetView);
      if (mHideControlIds != null) bundle.putStringArrayList(Keys.M_HIDE_CONTROL_IDS, mHideControlIds);
      if (mEventBusId != null) bundle.putString(Keys.M_EVENT_BUS_ID, mEventBusId);

      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, EditWorkSheetCardStyleActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces the intent's flags with the accumulated value, which is 0 when addFlag
      // was never called.
      intent.setFlags(flags);

      return intent;
    }

    public void start(Context context) {
      // The two-argument startActivity is used only when options were given.
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }

      // The transition applies only when the context is an Activity and at least one animation is
      // non-zero; from any other Context the animations are dropped.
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
     * A Parser built on a null bundle answers false to every has check and null to every getter.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMWorkSheetView() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_VIEW);
    }

    public WorkSheetView mWorkSheetView() {
      return isNull() ? null : (WorkSheetView) bundle.getParcelable(Keys.M_WORK_SHEET_VIEW);
    }

    public boolean hasMHideControlIds() {
      return !isNull() && bundle.containsKey(Keys.M_HIDE_CONTROL_IDS);
    }

    public ArrayList<String> mHideControlIds() {
      return isNull() ? null : bundle.getStringArrayList(Keys.M_HIDE_CONTROL_IDS);
    }

    public boolean hasMEventBusId() {
      return !isNull() && bundle.containsKey(Keys.M_EVENT_BUS_ID);
    }

    public String mEventBusId() {
      return isNull() ? null : bundle.getString(Keys.M_EVENT_BUS_ID);
    }

    /**
     * Only keys present in the bundle overwrite the target's fields, so a field the activity
     * already holds keeps its value when its key is absent.
     */
    public void into(EditWorkSheetCardStyleActivity target) {
      if (hasMWorkSheetView()) target.mWorkSheetView = mWorkSheetView();
      if (hasMHideControlIds()) target.mHideControlIds = mHideControlIds();
      if (hasMEventBusId()) target.mEventBusId = mEventBusId();
    }
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent and an intent with no extras both give a Parser whose isNull is true.
    return intent == null ? new Parser(null) : parse(intent.getExtras());
  }
}
