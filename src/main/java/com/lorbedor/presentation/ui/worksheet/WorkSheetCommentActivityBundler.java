/*
 * Carries the launch arguments of WorkSheetCommentActivity, a WorkSheetDetail and an extends id,
 * through an Intent's extras. Builder collects those arguments along with intent flags, transition
 * animations and start options. bundle() writes the values that were set under the Keys names,
 * intent() wraps that bundle in an Intent aimed at the activity, and start() launches it. Parser
 * reads the same keys back from a Bundle or an Intent, and into() copies them onto the activity's
 * fields.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;

public class WorkSheetCommentActivityBundler {

  public static final String TAG = "WorkSheetCommentActivityBundler";

  /**
   * Key names shared by Builder.bundle and Parser; renaming one makes extras written under the old
   * name unreadable.
   */
  public interface Keys {
    String M_WORK_SHEET_DETAIL = "m_work_sheet_detail";
    String M_EXTENDS_ID = "m_extends_id";
  }

  /**
   * Copies no fields; it only makes sure a Bundle is returned, creating one when state is null.
   */
  public static Bundle saveState(WorkSheetCommentActivity instance, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(WorkSheetCommentActivity instance, Bundle state) {}

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent, or one without extras, gives a Parser over null, whose has-checks return
    // false and whose getters return null.
    return intent == null ? new Parser(null) : parse(intent.getExtras());
  }

  public static class Builder {
    private WorkSheetDetail mWorkSheetDetail;

    private String mExtendsId;

    private int flags;

    private int enterAnimRes;

    private int exitAnimRes;

    private Bundle options;

    private Builder() {}

    public Builder mWorkSheetDetail(WorkSheetDetail mWorkSheetDetail) {
      this.mWorkSheetDetail = mWorkSheetDetail;
      return this;
    }

    public Builder mExtendsId(String mExtendsId) {
      this.mExtendsId = mExtendsId;
      return this;
    }

    /**
     * Flags accumulate with bitwise OR, so two calls keep both: 0x1 then 0x4 gives 0x5.
     */
    public Builder addFlag(int flag) {
      this.flags |= flag;
      return this;
    }

    public Builder enterAnimRes(int res) {
      this.enterAnimRes = res;
      return this;
    }

    public Builder exitAnimRes(int res) {
      this.exitAnimRes = res;
      return this;
    }

    public Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    /**
     * Null arguments are left out instead of stored, so the Parser's has-check reports false for
     * them.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mWorkSheetDetail != null) {
        bundle.putParcelable(Keys.M_WORK_SHEET_DETAIL, mWorkSheetDetail);
      }
      if (mExtendsId != null) {
        bundle.putString(Keys.M_EXTENDS_ID, mExtendsId);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, WorkSheetCommentActivity.class);
      intent.putExtras(bundle());
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      // The transition is overridden only for an Activity context. If neither resource was set,
      // both are 0 and the normal transition runs.
      if (context instanceof Activity && (enterAnimRes != 0 || exitAnimRes != 0)) {
        ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
      }
    }
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMWorkSheetDetail() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_DETAIL);
    }

    public WorkSheetDetail mWorkSheetDetail() {
      return isNull() ? null : (WorkSheetDetail) bundle.getParcelable(Keys.M_WORK_SHEET_DETAIL);
    }

    public boolean hasMExtendsId() {
      return !isNull() && bundle.containsKey(Keys.M_EXTENDS_ID);
    }

    public String mExtendsId() {
      return isNull() ? null : bundle.getString(Keys.M_EXTENDS_ID);
    }

    /**
     * Only keys present in the bundle overwrite fields; an absent key leaves the activity's
     * current value untouched.
     */
    public void into(WorkSheetCommentActivity instance) {
      if (hasMWorkSheetDetail()) {
        instance.mWorkSheetDetail = mWorkSheetDetail();
      }
      if (hasMExtendsId()) {
        instance.mExtendsId = mExtendsId();
      }
    }
  }
}
