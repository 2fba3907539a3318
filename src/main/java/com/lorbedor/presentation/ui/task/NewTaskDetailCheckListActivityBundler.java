/*
 * Chained builder for NewTaskDetailCheckListActivity's launch intent: the check-list id is stored,
 * bundle() writes it under M_CHECK_LIST_ID, and intent() attaches that bundle to an explicit
 * intent that start() launches from the given context.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds launch intents for NewTaskDetailCheckListActivity.
 */
public class NewTaskDetailCheckListActivityBundler {
  public interface Keys {
    String M_CHECK_LIST_ID = "m_check_list_id";
  }

  public static class Builder {
    private String mCheckListId;

    private Builder() {
    }

    public Builder mCheckListId(String mCheckListId) {
      this.mCheckListId = mCheckListId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null id leaves the key out rather than storing a null value.
      if (mCheckListId != null) bundle.putString(Keys.M_CHECK_LIST_ID, mCheckListId);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, NewTaskDetailCheckListActivity.class);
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
