/*
 * Looks up six views by id in the given source and stores each into the matching package-visible
 * field of a WorkFlowFinishedActivity, casting to the field's type where that type is narrower
 * than View. bind returns an InnerUnbinder that holds the activity. The first call to its unbind
 * sets all six fields back to null, and a second call throws.
 */
package com.lorbedor.presentation.ui.workflow;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.presentation.util.view.RightDisableDrawerLayout;

public class WorkFlowFinishedActivity$$ViewBinder<T extends com.lorbedor.presentation.ui.workflow.WorkFlowFinishedActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is made first through the overridable createUnbinder, so a subclass decides
        // what unbind later clears.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with an exception that names the field when the id is absent, so
        // a layout missing any of these views stops binding at that view.
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.shadow_view, "field 'mShadowView'");
        // No cast is needed because the field is declared as plain View.
        target.mShadowView = view;
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.fl_filter, "field 'mFlFilter'");
        target.mFlFilter = (FrameLayout) finder.castView(view, R.id.fl_filter, "field 'mFlFilter'");
        view = finder.findRequiredView(source, R.id.drawer, "field 'mDrawer'");
        target.mDrawer = (RightDisableDrawerLayout) finder.castView(view, R.id.drawer, "field 'mDrawer'");
        view = finder.findRequiredView(source, R.id.my_toolbar, "field 'mMyToolbar'");
        target.mMyToolbar = (Toolbar) finder.castView(view, R.id.my_toolbar, "field 'mMyToolbar'");
        return unbinder;
    }

    /**
     * Protected so that a subclass can return its own InnerUnbinder that overrides unbind(T) to
     * clear more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.workflow.WorkFlowFinishedActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the cleared flag, and null means unbind already ran.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Set to null after the fields are cleared, so a repeat call hits the check above.
            target = null;
        }

        protected void unbind(T target) {
            target.mTabLayout = null;
            target.mShadowView = null;
            target.mViewPager = null;
            target.mFlFilter = null;
            target.mDrawer = null;
            target.mMyToolbar = null;
        }
    }
}
