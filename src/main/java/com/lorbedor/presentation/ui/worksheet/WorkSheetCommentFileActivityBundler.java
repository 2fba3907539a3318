/*
 * Carries the nine launch arguments of WorkSheetCommentFileActivity through an Intent's extras.
 * Builder collects the arguments along with intent flags, transition animations and start options.
 * bundle() writes each value that was set under its Keys name with the matching Bundle type,
 * intent() wraps that bundle for the activity, and start() launches it. Parser reads the same keys
 * from a Bundle or an Intent and returns null or a caller's default when the bundle is missing;
 * into() copies the keys that are present onto the activity's fields. saveState and restoreState
 * copy no fields.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorkSheetMemberControl;

import in.workarounds.bundler.annotations.Utils;

import java.util.ArrayList;

public class WorkSheetCommentFileActivityBundler {

  public static final String TAG = "WorkSheetCommentFileActivityBundler";

  /**
   * Key names shared by Builder.bundle and Parser; renaming one leaves extras written under the
   * old name unread.
   */
  public interface Keys {
    String M_WORK_SHEET_ID = "m_work_sheet_id";
    String M_ROW_ID = "m_row_id";
    String M_TITLE = "m_title";
    String M_CLASS = "m_class";
    String M_COMMENT_SOURCE_NAME = "m_comment_source_name";
    String M_HIDE_COMMENT = "m_hide_comment";
    String M_ROW_NAME = "m_row_name";
    String M_MEMBER_JSON = "m_member_json";
    String M_EXTEND_ID = "m_extend_id";
  }

  public static Bundle saveState(WorkSheetCommentFileActivity instance, Bundle state) {
    // A null state is replaced by a new Bundle, so callers always get a non-null result.
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(WorkSheetCommentFileActivity instance, Bundle state) {}

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent, or one without extras, gives a Parser over null: has-checks return false and
    // getters return null or the given default.
    return intent == null ? new Parser(null) : parse(intent.getExtras());
  }

  public static class Builder {
    private String mWorkSheetId;

    private String mRowId;

    private String mTitle;

    private Class mClass;

    private String mCommentSourceName;

    /**
     * Boxed so that null means never set: bundle() then skips the key and into() leaves the
     * activity's mHideComment as it was.
     */
    private Boolean mHideComment;

    private String mRowName;

    private String mExtendId;

    private ArrayList<WorkSheetMemberControl> mMemberJson;

    private int flags;

    private int enterAnimRes;

    private int exitAnimRes;

    private Bundle options;

    private Builder() {}

    public Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

    public Builder mRowId(String mRowId) {
      this.mRowId = mRowId;
      return this;
    }

    public Builder mTitle(String mTitle) {
      this.mTitle = mTitle;
      return this;
    }

    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mCommentSourceName(String mCommentSourceName) {
      this.mCommentSourceName = mCommentSourceName;
      return this;
    }

    public Builder mHideComment(boolean mHideComment) {
      this.mHideComment = mHideComment;
      return this;
    }

    public Builder mRowName(String mRowName) {
      this.mRowName = mRowName;
      return this;
    }

    public Builder mExtendId(String mExtendId) {
      this.mExtendId = mExtendId;
      return this;
    }

    public Builder mMemberJson(ArrayList<WorkSheetMemberControl> mMemberJson) {
      this.mMemberJson = mMemberJson;
      return this;
    }

    public Builder addFlag(int flag) {
      // Flags accumulate with bitwise OR, so 0x10 then 0x20 gives 0x30.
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
     * Null arguments are left out, so a Parser sees no key for them rather than a stored null.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mWorkSheetId != null) {
        bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      }
      if (mRowId != null) {
        bundle.putString(Keys.M_ROW_ID, mRowId);
      }
      if (mTitle != null) {
        bundle.putString(Keys.M_TITLE, mTitle);
      }
      if (mClass != null) {
        // Class implements Serializable, so the class object itself is stored.
        bundle.putSerializable(Keys.M_CLASS, mClass);
      }
      if (mCommentSourceName != null) {
        bundle.putString(Keys.M_COMMENT_SOURCE_NAME, mCommentSourceName);
      }
      if (mHideComment != null) {
        bundle.putBoolean(Keys.M_HIDE_COMMENT, mHideComment);
      }
      if (mRowName != null) {
        bundle.putString(Keys.M_ROW_NAME, mRowName);
      }
      if (mExtendId != null) {
        bundle.putString(Keys.M_EXTEND_ID, mExtendId);
      }
      if (mMemberJson != null) {
        // The WorkSheetMemberControl elements go in as a parcelable list, which mMemberJson()
        // reads back.
        bundle.putParcelableArrayList(Keys.M_MEMBER_JSON, mMemberJson);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, WorkSheetCommentFileActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces the intent's flags with the accumulated value, which is 0 if addFlag was
      // never called.
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      // Without options the one-argument startActivity is used; with them, the options Bundle goes
      // along with the launch.
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      // The transition is overridden only for an Activity context. If the resources were never
      // set, both are 0 and the normal transition runs.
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
      // Each getter and has-check goes through this test, so a Parser over null never touches the
      // bundle.
      return bundle == null;
    }

    public boolean hasMWorkSheetId() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
    }

    public String mWorkSheetId() {
      return isNull() ? null : bundle.getString(Keys.M_WORK_SHEET_ID);
    }

    public boolean hasMRowId() {
      return !isNull() && bundle.containsKey(Keys.M_ROW_ID);
    }

    public String mRowId() {
      return isNull() ? null : bundle.getString(Keys.M_ROW_ID);
    }

    public boolean hasMTitle() {
      return !isNull() && bundle.containsKey(Keys.M_TITLE);
    }

    public String mTitle() {
      return isNull() ? null : bundle.getString(Keys.M_TITLE);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    public Class mClass() {
      // Unlike the String getters, this checks hasMClass first and returns null for a missing key;
      // otherwise it passes the stored value to Utils.silentCast with the field name, the expected
      // type name, a null fallback and TAG.
      return hasMClass() ? (Class) Utils.<Class>silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, TAG) : null;
    }

    public boolean hasMCommentSourceName() {
      return !isNull() && bundle.containsKey(Keys.M_COMMENT_SOURCE_NAME);
    }

    public String mCommentSourceName() {
      return isNull() ? null : bundle.getString(Keys.M_COMMENT_SOURCE_NAME);
    }

    public boolean hasMHideComment() {
      return !isNull() && bundle.containsKey(Keys.M_HIDE_COMMENT);
    }

    public boolean mHideComment(boolean def) {
      // Returns def when the bundle is null or the key is absent, so when into() passes the
      // activity's current value, that value is kept unless the extras set it.
      return !isNull() ? bundle.getBoolean(Keys.M_HIDE_COMMENT, def) : def;
    }

    public boolean hasMRowName() {
      return !isNull() && bundle.containsKey(Keys.M_ROW_NAME);
    }

    public String mRowName() {
      return isNull() ? null : bundle.getString(Keys.M_ROW_NAME);
    }

    public boolean hasMExtendId() {
      return !isNull() && bundle.containsKey(Keys.M_EXTEND_ID);
    }

    public String mExtendId() {
      return isNull() ? null : bundle.getString(Keys.M_EXTEND_ID);
    }

    public boolean hasMMemberJson() {
      return !isNull() && bundle.containsKey(Keys.M_MEMBER_JSON);
    }

    public ArrayList<WorkSheetMemberControl> mMemberJson() {
      // Bundle.getParcelableArrayList returns null when the key is absent, the same result as a
      // null bundle.
      return isNull() ? null : bundle.<WorkSheetMemberControl>getParcelableArrayList(Keys.M_MEMBER_JSON);
    }

    /**
     * Each field is overwritten only when its key is present; extras holding only m_row_id and
     * m_title change just mRowId and mTitle.
     */
    public void into(WorkSheetCommentFileActivity instance) {
      if (hasMWorkSheetId()) {
        instance.mWorkSheetId = mWorkSheetId();
      }
      if (hasMRowId()) {
        instance.mRowId = mRowId();
      }
      if (hasMTitle()) {
        instance.mTitle = mTitle();
      }
      if (hasMClass()) {
        instance.mClass = mClass();
      }
      if (hasMCommentSourceName()) {
        instance.mCommentSourceName = mCommentSourceName();
      }
      if (hasMHideComment()) {
        instance.mHideComment = mHideComment(instance.mHideComment);
      }
      if (hasMRowName()) {
        instance.mRowName = mRowName();
      }
      if (hasMExtendId()) {
        instance.mExtendId = mExtendId();
      }
      if (hasMMemberJson()) {
        instance.mMemberJson = mMemberJson();
      }
    }
  }
}
