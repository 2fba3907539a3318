/*
 * Assembles the bundle and the start intent for YouzanIntentService, carrying the signed-in user.
 * A Builder comes only from build(), because its constructor is private.
 */
package com.lorbedor.presentation.util.youzan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.CurUser;

/**
 * Builds start intents for YouzanIntentService.
 */
public class YouzanIntentServiceBundler {
  public interface Keys {
    String M_CUR_USER = "m_cur_user";
  }

  public static class Builder {
    private CurUser mCurUser;

    private Builder() {
    }

    public Builder mCurUser(CurUser mCurUser) {
      this.mCurUser = mCurUser;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null user leaves the key out, so the service receives an empty bundle.
      if (mCurUser != null) bundle.putParcelable(Keys.M_CUR_USER, mCurUser);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, YouzanIntentService.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      // Nothing is returned; the built intent goes straight to startService.
      context.startService(intent(context));
    }
  }

  public static Builder build() {
    return new Builder();
  }
}
