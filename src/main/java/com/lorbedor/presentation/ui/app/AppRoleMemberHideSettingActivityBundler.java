/*
 * Carries the two launch arguments of AppRoleMemberHideSettingActivity through an Intent. Builder
 * collects the values, intent flags, transition animations and start options, then builds the
 * Intent or starts the activity. Parser reads the same extras back, and into copies only the keys
 * that are present onto the activity's fields. Keys holds the extra names that both sides share.
 */
package com.lorbedor.presentation.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AppRoleMemberHideSettingActivityBundler {
    public static class Builder {
        private String mAppId;

        /**
         * Boxed so that null means not set. bundle() then leaves out the key, and the activity
         * keeps its field's default value.
         */
        private Boolean mHideMember;

        private int flags;

        private int enterAnimRes;

        private int exitAnimRes;

        private Bundle options;

        private Builder() {
        }

        public Builder mAppId(String mAppId) {
            this.mAppId = mAppId;
            return this;
        }

        public Builder mHideMember(boolean mHideMember) {
            this.mHideMember = mHideMember;
            return this;
        }
        public Builder addFlag(int flag) {
            // Flags are ORed together, so repeated calls add to the set rather than replace it.
            // intent() applies the combined value with setFlags.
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

        /**
         * Writes only the values that were set. An unset mAppId or mHideMember produces no key,
         * which Parser reports through hasMAppId and hasMHideMember.
         */
        public Bundle bundle() {
            Bundle bundle_ = new Bundle();
            if (mAppId != null) bundle_.putString(Keys.M_APP_ID, mAppId);
            if (mHideMember != null) bundle_.putBoolean(Keys.M_HIDE_MEMBER, mHideMember);

            return bundle_;
        }

        public Intent intent(Context context) {
            Intent intent_ = new Intent(context, AppRoleMemberHideSettingActivity.class);
            intent_.putExtras(bundle());
            intent_.setFlags(flags);
            return intent_;
        }

        public void start(Context context) {
            // When options are given, they are passed to startActivity as the activity options
            // bundle.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // Runs only when started from an Activity with an animation id set; unset ids are 0
            // and the normal transition runs.
            if(context instanceof Activity && (enterAnimRes != 0 || exitAnimRes != 0)) ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle_) {
            this.bundle = bundle_;
        }

        /**
         * A Parser built from a missing Intent or from missing extras has a null bundle. Every
         * getter then returns null or the given default instead of throwing.
         */
        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMAppId() {
            return !isNull() && bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            return isNull() ? null : bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasMHideMember() {
            return !isNull() && bundle.containsKey(Keys.M_HIDE_MEMBER);
        }

        public boolean mHideMember(boolean default_val) {
            // Returns default_val when there is no bundle or no key; otherwise returns the stored
            // boolean.
            return isNull() || !bundle.containsKey(Keys.M_HIDE_MEMBER) ? default_val : bundle.getBoolean(Keys.M_HIDE_MEMBER, default_val);
        }
        public void into(AppRoleMemberHideSettingActivity app_role_member_hide_settingActivity_) {
            // Only keys that are present overwrite fields, so an absent key leaves the activity's
            // existing value in place.
            if (hasMAppId()) app_role_member_hide_settingActivity_.mAppId = mAppId();
            if (hasMHideMember()) app_role_member_hide_settingActivity_.mHideMember = mHideMember(app_role_member_hide_settingActivity_.mHideMember);
        }

    }

    public interface Keys {
        String M_APP_ID = "m_app_id";
        String M_HIDE_MEMBER = "m_hide_member";
    }

    public static final String TAG = "AppRoleMemberHideSettingActivityBundler";

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle_) {
        return new Parser(bundle_);
    }

    public static Parser parse(Intent intent) {
        // A null Intent gives a Parser over a null bundle rather than an exception.
        return intent == null ? new Parser(null) : parse(intent.getExtras());
    }

    public static Bundle saveState(AppRoleMemberHideSettingActivity app_role_member_hide_settingActivity_, Bundle outState_) {
        // Adds no entries. It returns outState_ unchanged, or a new empty Bundle when outState_ is
        // null.
        Bundle output_ = outState_;
        if(outState_ == null) {
            output_ = new Bundle();
        }
        return output_;
    }

    public static void restoreState(AppRoleMemberHideSettingActivity app_role_member_hide_settingActivity_, Bundle savedInstanceState_) {
        // Reads nothing from the bundle, whether or not it is null.
        if(savedInstanceState_ == null) return ;

    }

}
