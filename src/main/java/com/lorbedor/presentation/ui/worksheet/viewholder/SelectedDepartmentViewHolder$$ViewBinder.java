/*
 * Connects the five view fields of SelectedDepartmentViewHolder to views looked up by ID in the
 * row layout, and returns an Unbinder that clears them again. bind finds each required view
 * through the Finder, casts it to the field's type and assigns it. InnerUnbinder holds the target
 * until unbind is called once, then nulls those same five fields.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.library.flowlayout.NestedRecyclerView;
import com.lorbedor.R;

public class SelectedDepartmentViewHolder$$ViewBinder<T extends SelectedDepartmentViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup. A subclass overriding createUnbinder can
        // therefore supply its own clearing step.
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // Every view here is required. The quoted field description is passed so that a failed
        // lookup or cast can name the field it was meant for.
        view = (View) finder.findRequiredView(source, R.id.tv_control_name, "field 'mTvControlName'");
        target.mTvControlName = (TextView) finder.castView(view, R.id.tv_control_name, "field 'mTvControlName'");
        view = (View) finder.findRequiredView(source, R.id.ic_arrow, "field 'mIcArrow'");
        target.mIcArrow = (ImageView) finder.castView(view, R.id.ic_arrow, "field 'mIcArrow'");
        view = (View) finder.findRequiredView(source, R.id.et_control_value, "field 'mEtControlValue'");
        target.mEtControlValue = (TextView) finder.castView(view, R.id.et_control_value, "field 'mEtControlValue'");
        view = (View) finder.findRequiredView(source, R.id.recycler_view_text_flow, "field 'mRecyclerViewTextFlow'");
        target.mRecyclerViewTextFlow = (NestedRecyclerView) finder.castView(view, R.id.recycler_view_text_flow, "field 'mRecyclerViewTextFlow'");
        view = (View) finder.findRequiredView(source, R.id.iv_desc, "field 'mIvDesc'");
        target.mIvDesc = (ImageView) finder.castView(view, R.id.iv_desc, "field 'mIvDesc'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends SelectedDepartmentViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call throws instead of repeating silently, because target is nulled after
            // the first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * This clears exactly the fields that bind assigned, so the holder no longer references
         * the views. Keep this list in step with bind.
         */
        protected void unbind(T target) {
            target.mTvControlName = null;
            target.mIcArrow = null;
            target.mEtControlValue = null;
            target.mRecyclerViewTextFlow = null;
            target.mIvDesc = null;
        }
    }
}
