/*
 * Packs the detail activity's instance and work ids into a Bundle and reads them back. The Builder
 * from build() sets either id; bundle(), intent() or start() then turn them into extras of an
 * explicit intent for WorkflowDetailActivity. On the receiving side, parse() of the intent or its
 * extras gives a Parser whose into() copies the ids onto the activity's fields. A null id is never
 * written.
 */
package com.lorbedor.presentation.ui.workflow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds launch intents for WorkflowDetailActivity.
 */
public class WorkflowDetailActivityBundler {
  public interface Keys {
    String M_INSTANCE_ID = "m_instance_id";
    String M_WORK_ID = "m_work_id";
  }

  public static class Builder {
    private String mInstanceId;
    private String mWorkId;

    private Builder() {
    }

    public Builder mInstanceId(String mInstanceId) {
      this.mInstanceId = mInstanceId;
      return this;
    }

    public Builder mWorkId(String mWorkId) {
      this.mWorkId = mWorkId;
      return this;
    }

    /**
     * A left-out id means a later into() keeps the field's old value instead of setting it to
     * null.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mInstanceId != null) bundle.putString(Keys.M_INSTANCE_ID, mInstanceId);
      if (mWorkId != null) bundle.putString(Keys.M_WORK_ID, mWorkId);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, WorkflowDetailActivity.class);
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

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMInstanceId() {
      return !isNull() && bundle.containsKey(Keys.M_INSTANCE_ID);
    }

    public String mInstanceId() {
      // Returns null for a null bundle, for a missing key, or for an id stored as null.
      return isNull() ? null : bundle.getString(Keys.M_INSTANCE_ID);
    }

    public boolean hasMWorkId() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_ID);
    }

    public String mWorkId() {
      return isNull() ? null : bundle.getString(Keys.M_WORK_ID);
    }

    /**
     * Only keys that are present overwrite fields.
     */
    public void into(WorkflowDetailActivity target) {
      if (hasMInstanceId()) target.mInstanceId = mInstanceId();
      if (hasMWorkId()) target.mWorkId = mWorkId();
    }
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent gives a Parser over null. An intent without extras does too, because getExtras
    // then returns null.
    return intent == null ? new Parser(null) : parse(intent.getExtras());
  }
}
