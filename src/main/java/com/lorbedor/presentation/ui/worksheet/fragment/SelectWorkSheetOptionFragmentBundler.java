/*
 * Moves the single WorksheetTemplateControl argument of SelectWorkSheetOptionFragment through a
 * Bundle under the "m_control" key. The dialog fragment builds the child with Builder.create,
 * which stores the control as a parcelable argument. Parser.into later copies it back into the
 * fragment's mControl field. Nothing is kept across recreation: saveState returns the given bundle
 * or a fresh empty one, untouched, and restoreState is empty.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

public class SelectWorkSheetOptionFragmentBundler {

    public static final String TAG = SelectWorkSheetOptionFragmentBundler.class.getSimpleName();

    public interface Keys {
        String M_CONTROL = "m_control";
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static void restoreState(SelectWorkSheetOptionFragment target, Bundle savedState) {
    }

    public static Bundle saveState(SelectWorkSheetOptionFragment target, Bundle oldState) {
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
            // A null control is skipped, so Parser.hasMControl later reports false and into leaves
            // the field untouched.
            if (mControl != null) {
                bundle.putParcelable(Keys.M_CONTROL, mControl);
            }
            return bundle;
        }

        public SelectWorkSheetOptionFragment create() {
            SelectWorkSheetOptionFragment fragment = new SelectWorkSheetOptionFragment();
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
            // Returns null both when the bundle is null and when it lacks the key.
            return isNull() ? null : ((WorksheetTemplateControl) bundle.getParcelable(Keys.M_CONTROL));
        }


        public void into(SelectWorkSheetOptionFragment target) {
            // On a null bundle this does nothing, because hasMControl checks isNull first.
            if (hasMControl()) {
                target.mControl = mControl();
            }
        }
    }

}
