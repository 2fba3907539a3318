/*
 * Builds and starts intents for WorkFlowFinishedActivity and parses its extras, with no keys of
 * its own. The Builder carries intent flags, optional start options and transition animations into
 * start. bundle, saveState, restoreState and Parser.into neither add nor read anything, so the
 * activity is started with an empty extras bundle.
 */
package com.lorbedor.presentation.ui.workflow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class WorkFlowFinishedActivityBundler {
    public static final String TAG = "WorkFlowFinishedActivityBundler";

    public static Bundle saveState(WorkFlowFinishedActivity target, Bundle state) {
        // Returns the given bundle untouched, or a new empty one when state is null.
        Bundle bundle = state != null ? state : new Bundle();
        return bundle;
    }

    public static void restoreState(WorkFlowFinishedActivity target, Bundle state) {
    }

    public interface Keys {
    }

    public static WorkFlowFinishedActivityBundler.Builder build() {
        return new WorkFlowFinishedActivityBundler.Builder();
    }

    public static class Builder {
        private int flags;
        private int enterAnimRes;
        private int exitAnimRes;
        private Bundle options;

        private Builder() {
            this.flags = 0;
            this.enterAnimRes = 0;
            this.exitAnimRes = 0;
            this.options = null;
        }

        public Builder addFlag(int flag) {
            // Flags are OR-ed together, so calling addFlag with Intent.FLAG_ACTIVITY_NEW_TASK and
            // then with Intent.FLAG_ACTIVITY_CLEAR_TOP keeps both.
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

        public Builder options(Bundle bundle) {
            this.options = bundle;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, WorkFlowFinishedActivity.class);
            intent.putExtras(this.bundle());
            // setFlags replaces whatever flags the intent had with exactly the collected set,
            // which is 0 when none were added.
            intent.setFlags(this.flags);
            return intent;
        }

        public void start(Context context) {
            // Options, when set, go to the two-argument startActivity. Otherwise the plain call is
            // used.
            if (this.options != null) {
                context.startActivity(this.intent(context), this.options);
            } else {
                context.startActivity(this.intent(context));
            }

            // Only an Activity can override its transition. With both resources left at 0, the
            // start runs with the normal animation.
            if (context instanceof Activity && (this.enterAnimRes != 0 || this.exitAnimRes != 0)) {
                ((Activity) context).overridePendingTransition(this.enterAnimRes, this.exitAnimRes);
            }

        }
    }

    public static WorkFlowFinishedActivityBundler.Parser parse(Bundle bundle) {
        return new WorkFlowFinishedActivityBundler.Parser(bundle);
    }

    public static WorkFlowFinishedActivityBundler.Parser parse(Intent intent) {
        // A null intent yields a Parser whose isNull returns true, instead of failing.
        return intent == null ? new WorkFlowFinishedActivityBundler.Parser((Bundle) null) : parse(intent.getExtras());
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return this.bundle == null;
        }

        public void into(WorkFlowFinishedActivity activity) {
        }
    }
}
