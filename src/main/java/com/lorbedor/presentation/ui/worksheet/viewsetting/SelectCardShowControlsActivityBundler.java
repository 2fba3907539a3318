/*
 * Moves the three launch arguments of SelectCardShowControlsActivity in and out of an intent's
 * extras. A caller chains Builder setters and then calls start, intent or bundle; the activity
 * side uses Parser.into to copy whichever keys are present back onto its fields. The Keys strings
 * are the only link between the two sides, so a key changed on one side must change on the other.
 * saveState and restoreState keep no instance state.
 */
package com.lorbedor.presentation.ui.worksheet.viewsetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class SelectCardShowControlsActivityBundler {
  public static final String TAG = "SelectCardShowControlsActivityBundler";

  /**
   * Extra names shared by Builder.bundle and Parser.
   */
  public interface Keys {
    String M_SELECTED_IDS = "m_selected_ids";
    String M_EVENT_BUS_ID = "m_event_bus_id";
    String M_APP_CARD_SHOW_TYPE = "m_app_card_show_type";
  }

  public static void restoreState(SelectCardShowControlsActivity target, Bundle state) {
  }

  /**
   * Returns the given bundle unchanged, or a new empty one when given null.
   */
  public static Bundle saveState(SelectCardShowControlsActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static class Builder {
    private ArrayList<String> mSelectedIds;
    private String mEventBusId;
    private String mAppCardShowType;
    private Bundle options;
    private int flags;
    private int enterAnimRes;
    private int exitAnimRes;

    private Builder() {
    }

    public Builder mSelectedIds(ArrayList<String> mSelectedIds) {
      this.mSelectedIds = mSelectedIds;
      return this;
    }

    public Builder mEventBusId(String mEventBusId) {
      this.mEventBusId = mEventBusId;
      return this;
    }

    public Builder mAppCardShowType(String mAppCardShowType) {
      this.mAppCardShowType = mAppCardShowType;
      return this;
    }


    public Builder addFlag(int flag) {
      // Flags accumulate by OR, so repeated calls combine. Example: 1 then 4 gives 5.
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

    /**
     * Null fields are left out rather than stored as null, which lets Parser.into keep the
     * activity's defaults for them.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();

      if (mSelectedIds != null) bundle.putStringArrayList(Keys.M_SELECTED_IDS, mSelectedIds);
      if (mEventBusId != null) bundle.putString(Keys.M_EVENT_BUS_ID, mEventBusId);
      if (mAppCardShowType != null)
        bundle.putString(Keys.M_APP_CARD_SHOW_TYPE, mAppCardShowType);

      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, SelectCardShowControlsActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces any flags on the new intent with the accumulated set; zero means none.
      intent.setFlags(flags);

      return intent;
    }

    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        // With options, the two-argument startActivity is used; options is not added to the
        // extras.
        context.startActivity(intent(context), options);
      }

      // A transition override needs an Activity context and at least one non-zero animation
      // resource; otherwise the default transition stays.
      if (context instanceof Activity && (enterAnimRes != 0 || exitAnimRes != 0)) {
        ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
      }
    }
  }

  public static Builder build() {
    return new Builder();
  }

  /**
   * Read-only view over a bundle that may be null. In that case every getter returns null and
   * every has-check returns false.
   */
  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMSelectedIds() {
      return !isNull() && bundle.containsKey(Keys.M_SELECTED_IDS);
    }

    public ArrayList<String> mSelectedIds() {
      return isNull() ? null : bundle.getStringArrayList(Keys.M_SELECTED_IDS);
    }

    public boolean hasMEventBusId() {
      return !isNull() && bundle.containsKey(Keys.M_EVENT_BUS_ID);
    }

    public String mEventBusId() {
      return isNull() ? null : bundle.getString(Keys.M_EVENT_BUS_ID);
    }

    public boolean hasMAppCardShowType() {
      return !isNull() && bundle.containsKey(Keys.M_APP_CARD_SHOW_TYPE);
    }

    public String mAppCardShowType() {
      return isNull() ? null : bundle.getString(Keys.M_APP_CARD_SHOW_TYPE);
    }

    /**
     * Only keys actually present are copied, so an absent key leaves the field's initial value,
     * such as the empty mSelectedIds list.
     */
    public void into(SelectCardShowControlsActivity target) {
      if (hasMSelectedIds()) target.mSelectedIds = mSelectedIds();
      if (hasMEventBusId()) target.mEventBusId = mEventBusId();
      if (hasMAppCardShowType()) target.mAppCardShowType = mAppCardShowType();
    }
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }
  public static Parser parse(Intent intent) {
    // A null intent gives a parser over a null bundle instead of throwing.
    return intent == null ? new Parser(null) : parse(intent.getExtras());
  }
}
