/*
 * Builds and reads the argument Bundle for NewSelectDepartmentFragment. Builder collects optional
 * values, bundle() stores only the ones that were set, and create() attaches that bundle to a new
 * fragment. Parser wraps a Bundle that may be null, and into() copies each present key into the
 * fragment, so fields for absent keys keep their declared defaults. saveState keeps no fragment
 * state and only returns the given bundle or a new one, and restoreState does nothing.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.local.SelectDepartment;

import in.workarounds.bundler.annotations.Utils;

import java.util.ArrayList;

public class NewSelectDepartmentFragmentBundler {

  public static final String TAG = "NewSelectDepartmentFragmentBundler";

  /**
   * Private copies of the key strings. Keys repeats the same strings publicly so callers can read
   * the bundle directly.
   */
  private static final String M_COMPANY_ID = "m_company_id";

  private static final String IS_MULITIPLE_SELECT = "is_mulitiple_select";

  private static final String M_SELECTED_DEPART_MENTS = "m_selected_depart_ments";

  private static final String M_CAN_CANCEL_SELECTED = "m_can_cancel_selected";

  private static final String M_PARENT_DEPART_ID = "m_parent_depart_id";

  public static Bundle saveState(final NewSelectDepartmentFragment target, Bundle state) {
    Bundle bundle = state == null ? new Bundle() : state;
    return bundle;
  }

  public static void restoreState(final NewSelectDepartmentFragment target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public interface Keys {

    String M_COMPANY_ID = "m_company_id";

    String IS_MULITIPLE_SELECT = "is_mulitiple_select";

    String M_SELECTED_DEPART_MENTS = "m_selected_depart_ments";

    String M_CAN_CANCEL_SELECTED = "m_can_cancel_selected";

    String M_PARENT_DEPART_ID = "m_parent_depart_id";
  }

  public static class Builder {

    private String mCompanyId;

    /**
     * Boxed so bundle() can tell "never set" (null) apart from false and leave the key out.
     */
    private Boolean isMulitipleSelect;

    private ArrayList<SelectDepartment> mSelectedDepartMents;

    /**
     * Unlike isMulitipleSelect, this is written with putSerializable and read back with
     * getSerializable and Utils.silentCast.
     */
    private Boolean mCanCancelSelected;

    private String mParentDepartId;

    private Builder() {
    }

    public Builder mCompanyId(String mCompanyId) {
      this.mCompanyId = mCompanyId;
      return this;
    }

    public Builder isMulitipleSelect(boolean isMulitipleSelect) {
      this.isMulitipleSelect = isMulitipleSelect;
      return this;
    }

    public Builder mSelectedDepartMents(ArrayList<SelectDepartment> mSelectedDepartMents) {
      this.mSelectedDepartMents = mSelectedDepartMents;
      return this;
    }

    public Builder mCanCancelSelected(Boolean mCanCancelSelected) {
      this.mCanCancelSelected = mCanCancelSelected;
      return this;
    }

    public Builder mParentDepartId(String mParentDepartId) {
      this.mParentDepartId = mParentDepartId;
      return this;
    }

    /**
     * Each key is written only when its value is non-null. For example,
     * build().mCompanyId("c").bundle() holds only M_COMPANY_ID.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mCompanyId != null) {
        bundle.putString(NewSelectDepartmentFragmentBundler.M_COMPANY_ID, mCompanyId);
      }
      if (isMulitipleSelect != null) {
        bundle.putBoolean(NewSelectDepartmentFragmentBundler.IS_MULITIPLE_SELECT, isMulitipleSelect);
      }
      if (mSelectedDepartMents != null) {
        bundle.putParcelableArrayList(NewSelectDepartmentFragmentBundler.M_SELECTED_DEPART_MENTS, mSelectedDepartMents);
      }
      if (mCanCancelSelected != null) {

        bundle.putSerializable(NewSelectDepartmentFragmentBundler.M_CAN_CANCEL_SELECTED, mCanCancelSelected);
      }
      if (mParentDepartId != null) {
        bundle.putString(NewSelectDepartmentFragmentBundler.M_PARENT_DEPART_ID, mParentDepartId);
      }
      return bundle;
    }

    public NewSelectDepartmentFragment create() {
      NewSelectDepartmentFragment newSelectDepartmentFragment = new NewSelectDepartmentFragment();
      // The fragment's fields keep their defaults until these arguments are parsed back into them.
      newSelectDepartmentFragment.setArguments(bundle());
      return newSelectDepartmentFragment;
    }
  }

  public static class Parser {

    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * A null bundle makes every has* method return false and every getter return null or the given
     * default.
     */
    public boolean isNull() {
      return bundle == null;
    }

    /**
     * Only keys present in the bundle are copied. For example, a bundle without
     * M_CAN_CANCEL_SELECTED leaves mCanCancelSelected at true.
     */
    public void into(NewSelectDepartmentFragment target) {
      if (hasMCompanyId()) {
        target.mCompanyId = mCompanyId();
      }
      if (hasIsMulitipleSelect()) {
        // The current field value is passed as the default, though the key is known to be present
        // here.
        target.isMulitipleSelect = isMulitipleSelect(target.isMulitipleSelect);
      }
      if (hasMSelectedDepartMents()) {
        target.mSelectedDepartMents = mSelectedDepartMents();
      }
      if (hasMCanCancelSelected()) {
        target.mCanCancelSelected = mCanCancelSelected();
      }
      if (hasMParentDepartId()) {
        target.mParentDepartId = mParentDepartId();
      }
    }

    public boolean hasMCompanyId() {
      return !isNull() && bundle.containsKey(NewSelectDepartmentFragmentBundler.M_COMPANY_ID);
    }

    public String mCompanyId() {
      return isNull() ? null : bundle.getString(NewSelectDepartmentFragmentBundler.M_COMPANY_ID);
    }

    public boolean hasIsMulitipleSelect() {
      return !isNull() && bundle.containsKey(NewSelectDepartmentFragmentBundler.IS_MULITIPLE_SELECT);
    }

    public boolean isMulitipleSelect(boolean defaultValue) {
      // getBoolean falls back to defaultValue when the key is missing or holds something other
      // than a boolean.
      return isNull() ? defaultValue : bundle.getBoolean(NewSelectDepartmentFragmentBundler.IS_MULITIPLE_SELECT, defaultValue);
    }

    public boolean hasMSelectedDepartMents() {
      return !isNull() && bundle.containsKey(NewSelectDepartmentFragmentBundler.M_SELECTED_DEPART_MENTS);
    }

    public ArrayList<SelectDepartment> mSelectedDepartMents() {
      return isNull() ? null : bundle.getParcelableArrayList(NewSelectDepartmentFragmentBundler.M_SELECTED_DEPART_MENTS);
    }

    public boolean hasMCanCancelSelected() {
      return !isNull() && bundle.containsKey(NewSelectDepartmentFragmentBundler.M_CAN_CANCEL_SELECTED);
    }

    public Boolean mCanCancelSelected() {
      // Returns null when the key is absent. Otherwise the stored Serializable goes through
      // Utils.silentCast with Boolean as the expected type and null as the fallback.
      return !hasMCanCancelSelected() ? null : Utils.silentCast("mCanCancelSelected", bundle.getSerializable(NewSelectDepartmentFragmentBundler.M_CAN_CANCEL_SELECTED), "java.lang.Boolean", null, "NewSelectDepartmentFragmentBundler");
    }

    public boolean hasMParentDepartId() {
      return !isNull() && bundle.containsKey(NewSelectDepartmentFragmentBundler.M_PARENT_DEPART_ID);
    }

    public String mParentDepartId() {
      return isNull() ? null : bundle.getString(NewSelectDepartmentFragmentBundler.M_PARENT_DEPART_ID);
    }
  }
}
