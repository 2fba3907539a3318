/*
 * Carries the two string arguments of WorkSheetSignatureBoardActivity, the event bus id and the
 * control id, through an Intent. Builder writes each one that was set and can start the activity.
 * parse(intent).into(activity) copies back the keys that are present. Parsing here takes only an
 * Intent.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds launch intents for WorkSheetSignatureBoardActivity.
 */
public class WorkSheetSignatureBoardActivityBundler {
  public interface Keys {
    String M_ID = "m_id";
    String M_CONTROL_ID = "m_control_id";
  }

  public static class Builder {
    private String mId;
    private String mControlId;

    private Builder() {
    }

    public Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public Builder mControlId(String mControlId) {
      this.mControlId = mControlId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null id is left out, so on the other side the activity's field keeps its default of
      // null.
      if (mId != null) bundle.putString(Keys.M_ID, mId);
      if (mControlId != null) bundle.putString(Keys.M_CONTROL_ID, mControlId);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, WorkSheetSignatureBoardActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public void into(WorkSheetSignatureBoardActivity target) {
      // A null intent, or one without extras, arrives here as null, and the activity's fields stay
      // as declared.
      if (bundle == null) {
        return;
      }
      if (bundle.containsKey(Keys.M_ID)) target.mId = bundle.getString(Keys.M_ID);
      if (bundle.containsKey(Keys.M_CONTROL_ID)) target.mControlId = bundle.getString(Keys.M_CONTROL_ID);
    }
  }

  public static Parser parse(Intent intent) {
    return new Parser(intent == null ? null : intent.getExtras());
  }

  public static Builder build() {
    return new Builder();
  }
}
