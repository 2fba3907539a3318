/*
 * Carries the comment fragment's four arguments through a Bundle under fixed keys. Builder
 * collects the values, and bundle or create writes them as fragment arguments. Parser reads them
 * back into the fragment's fields. Builder and Parser only agree through Keys, and both skip
 * missing values.
 */
package com.lorbedor.presentation.ui.schedule;

import android.os.Bundle;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;

import java.util.ArrayList;

/**
 * Makes ScheduleCommentsFragment with its arguments.
 */
public class ScheduleCommentsFragmentBundler {
  public static final String TAG = "ScheduleCommentsFragmentBundler";

  public interface Keys {
    /**
     * These strings are the only link between Builder and Parser. Changing one side alone silently
     * drops that argument.
     */
    String SCHEDULE_ID = "schedule_id";
    String RECUR_TIME = "recur_time";
    String M_MEMBERS = "m_members";
    String SCHEDULE_DETAIL_V_M = "schedule_detail_v_m";
  }

  public static class Builder {
    private String scheduleId;
    private String recurTime;
    private ArrayList<Contact> mMembers;
    private ScheduleDetailVM scheduleDetailVM;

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

    public Builder mMembers(ArrayList<Contact> mMembers) {
      this.mMembers = mMembers;
      return this;
    }

    public Builder scheduleDetailVM(ScheduleDetailVM scheduleDetailVM) {
      this.scheduleDetailVM = scheduleDetailVM;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // Null values are left out rather than stored: with only scheduleId "s1" set, the bundle
      // holds only the schedule_id key.
      if (scheduleId != null) bundle.putString(Keys.SCHEDULE_ID, scheduleId);
      if (recurTime != null) bundle.putString(Keys.RECUR_TIME, recurTime);
      if (mMembers != null) bundle.putParcelableArrayList(Keys.M_MEMBERS, mMembers);
      if (scheduleDetailVM != null) bundle.putParcelable(Keys.SCHEDULE_DETAIL_V_M, scheduleDetailVM);
      return bundle;
    }

    public ScheduleCommentsFragment create() {
      ScheduleCommentsFragment fragment = new ScheduleCommentsFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public void into(ScheduleCommentsFragment target) {
      // With no arguments at all, every field keeps its current value.
      if (bundle == null) {
        return;
      }
      // An absent key leaves the matching fragment field as it was instead of setting it to null.
      if (bundle.containsKey(Keys.SCHEDULE_ID)) target.scheduleId = bundle.getString(Keys.SCHEDULE_ID);
      if (bundle.containsKey(Keys.RECUR_TIME)) target.recurTime = bundle.getString(Keys.RECUR_TIME);
      if (bundle.containsKey(Keys.M_MEMBERS)) target.mMembers = bundle.getParcelableArrayList(Keys.M_MEMBERS);
      if (bundle.containsKey(Keys.SCHEDULE_DETAIL_V_M)) target.scheduleDetailVM = bundle.getParcelable(Keys.SCHEDULE_DETAIL_V_M);
    }
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Builder build() {
    return new Builder();
  }
}
