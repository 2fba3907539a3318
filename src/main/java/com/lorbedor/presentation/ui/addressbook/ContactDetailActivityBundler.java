/*
 * Builds the launch intent of ContactDetailActivity, carrying the contact id under M_CONTACT_ID
 * when one was set.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds launch intents for ContactDetailActivity.
 */
public class ContactDetailActivityBundler {
  public interface Keys {
    String M_CONTACT_ID = "m_contact_id";
  }

  public static class Builder {
    private String mContactId;

    private Builder() {
    }

    public Builder mContactId(String mContactId) {
      this.mContactId = mContactId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null id is left out, so the key is simply absent instead of mapping to null.
      if (mContactId != null) bundle.putString(Keys.M_CONTACT_ID, mContactId);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, ContactDetailActivity.class);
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
