/*
 * Carries the one argument of SelectWorkSheetOptionDialogFragment, a WorksheetTemplateControl, in
 * and out of a Bundle under the "m_control" key. Builder.create stores it in a new fragment's
 * arguments, and Parser.into copies it back into that fragment's mControl field. The state hooks
 * keep nothing extra: saveState hands back the given bundle or a new empty one, and restoreState
 * does nothing.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

public class SelectWorkSheetOptionDialogFragmentBundler {

    public static final String TAG = SelectWorkSheetOptionDialogFragmentBundler.class.getSimpleName();

    public interface Keys {
        String M_CONTROL = "m_control";
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static void restoreState(SelectWorkSheetOptionDialogFragment target, Bundle savedState) {
    }

    public static Bundle saveState(SelectWorkSheetOptionDialogFragment target, Bundle oldState) {
        final Bundle state = oldState == null ? new Bundle() : oldState;
        return state;
    }

    static public class Builder {
        private WorksheetTemplateControl mControl;

        private Builder() {
        }

        public Builder mControl(WorksheetTemplateControl mControl) {
            this.mControl = mControl;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // A null control leaves the key out, so hasMControl later reports false.
            if (mControl != null) {
                bundle.putParcelable(Keys.M_CONTROL, mControl);
            }
            return bundle;
        }

        public SelectWorkSheetOptionDialogFragment create() {
            SelectWorkSheetOptionDialogFragment fragment = new SelectWorkSheetOptionDialogFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    static public class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMControl() {
            return !isNull() && bundle.containsKey(Keys.M_CONTROL);
        }

        public WorksheetTemplateControl mControl() {
            // A null bundle and a bundle without the key both give null.
            return isNull() ? null : ((WorksheetTemplateControl) bundle.getParcelable(Keys.M_CONTROL));
        }


        public void into(SelectWorkSheetOptionDialogFragment target) {
            // The field is written only when the key is present, so a bundle without it leaves the
            // target's current value in place.
            if (hasMControl()) {
                target.mControl = mControl();
            }
        }
    }

}
