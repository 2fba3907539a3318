/*
 * Collects up to three optional extras for NewTableSelectCardCoverActivity in a Builder and turns
 * them into a Bundle, an explicit Intent or a started activity. Each setter returns the builder,
 * so calls chain after build(). bundle() reads the fields when it is called, so the setters must
 * run before intent() or start(). Keys names the strings the receiving screen has to read the
 * extras with.
 */
package com.lorbedor.presentation.ui.worksheet.viewsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

import java.util.ArrayList;

/**
 * Builds launch intents for NewTableSelectCardCoverActivity.
 */
public class NewTableSelectCardCoverActivityBundler {
  public interface Keys {
    String M_EVENT_BUS_ID = "m_event_bus_id";
    String M_WORK_SHEET_VIEW = "m_work_sheet_view";
    String M_HIDE_CONTROL_IDS = "m_hide_control_ids";
  }

  public static class Builder {
    private String mEventBusId;
    private WorkSheetView mWorkSheetView;
    private ArrayList<String> mHideControlIds;

    private Builder() {
    }

    public Builder mEventBusId(String mEventBusId) {
      this.mEventBusId = mEventBusId;
      return this;
    }

    public Builder mWorkSheetView(WorkSheetView mWorkSheetView) {
      this.mWorkSheetView = mWorkSheetView;
      return this;
    }

    public Builder mHideControlIds(ArrayList<String> mHideControlIds) {
      this.mHideControlIds = mHideControlIds;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null field is skipped, so an unset value arrives as a missing key rather than one mapped
      // to null; each call makes a new Bundle.
      if (mEventBusId != null) bundle.putString(Keys.M_EVENT_BUS_ID, mEventBusId);
      if (mWorkSheetView != null) bundle.putParcelable(Keys.M_WORK_SHEET_VIEW, mWorkSheetView);
      if (mHideControlIds != null) bundle.putStringArrayList(Keys.M_HIDE_CONTROL_IDS, mHideControlIds);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, NewTableSelectCardCoverActivity.class);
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
