/*
 * Passes the optional mUrl argument to YouzanShopActivity through an Intent or Bundle and reads it
 * back. Builder collects the URL, intent flags, start options and transition animations; bundle
 * and intent package them, and start launches the activity. Parser wraps the received Bundle, and
 * into copies the URL onto the activity only when its key is present. saveState and restoreState
 * keep no fields, so nothing is carried across state restoration here.
 */
package com.lorbedor.presentation.ui.cooperation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class YouzanShopActivityBundler {
    public static final String TAG = "YouzanShopActivityBundler";

    public static Bundle saveState(YouzanShopActivity target,Bundle state) {
        if ( state == null) state = new Bundle();
        return state;
    }

    public static void restoreState(YouzanShopActivity target,Bundle state) {
    }

    public interface Keys {
        /**
         * Builder.bundle writes this key and Parser reads it, so both sides use the same entry.
         */
        String M_URL = "m_url";
    }

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {
        private String mUrl;
        private int enterAnimRes;
        private int exitAnimRes;
        private int flags;
        private Bundle options;

        private Builder() { }

        public Builder mUrl(String mUrl) {
            this.mUrl = mUrl;
            return this;
        }

        public Builder addFlag(int flag) {
            // Flags are OR-ed together, so repeated calls add up. For example, 0x1 then 0x4 gives
            // 0x5, which intent passes to setFlags.
            this.flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int enterAnimRes) {
            this.enterAnimRes = enterAnimRes;
            return this;
        }

        public Builder exitAnimRes(int exitAnimRes) {
            this.exitAnimRes = exitAnimRes;
            return this;
        }

        public Builder options(Bundle options) {
            this.options = options;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // A null URL is left out of the bundle, so the receiver finds no key and into leaves
            // the activity's field unchanged.
            if (mUrl != null)
                bundle.putString(Keys.M_URL, mUrl);
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, YouzanShopActivity.class);
            intent.putExtras(this.bundle());
            // setFlags replaces any flags on the intent with the accumulated set, which is 0 when
            // addFlag was never called.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // The transition override applies only when the context is an Activity and an
            // animation resource is given; with the defaults of 0 and 0 the normal one runs.
            if (context instanceof Activity && (enterAnimRes != 0 || exitAnimRes != 0)) {
              ((Activity)context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        // A null intent, or one without extras, yields a Parser whose isNull is true, whose
        // hasMUrl is false and whose mUrl is null.
        if (intent == null) return new Parser(null);
        return parse(intent.getExtras());
    }

    public static class Parser {
        private Bundle bundle;
        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }
        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMUrl() {
            return !isNull() && bundle.containsKey(Keys.M_URL);
        }

        public String mUrl() {
            return isNull() ? null : bundle.getString(Keys.M_URL);
        }


        public void into(YouzanShopActivity target) {
            // Only the key is checked, not the value, so a null stored under the key is still
            // copied onto the activity.
            if (hasMUrl()) {
                target.mUrl = mUrl();
            }
        }
    }
}
