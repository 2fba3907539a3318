/*
 * Binds the attachment row's views into a TaskControlAttachmentViewHolder and clears them again.
 * bind looks up each view by its layout id in the source and stores it, cast to its declared type,
 * in the holder's matching field. It returns an InnerUnbinder that later sets all of the same
 * fields back to null. The holder calls bind once from its constructor, and the returned unbinder
 * may be used only once.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.view.custom.HorizontalRecyclerView;

/**
 * The type parameter lets a subclass of the holder reuse these bindings. Each field it writes must
 * stay non-private in the holder.
 */
public class TaskControlAttachmentViewHolder$$ViewBinder<T extends TaskControlAttachmentViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup, so it captures the same target whose fields
        // are filled below.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView insists the id exists in the inflated layout. The quoted field name is
        // used only to describe the view in the error it reports.
        view = finder.findRequiredView(source, R.id.rv_attachment, "field 'mRvAttachment'");
        target.mRvAttachment = (HorizontalRecyclerView) finder.castView(view, R.id.rv_attachment, "field 'mRvAttachment'");
        view = finder.findRequiredView(source, R.id.tv_upload_attachment, "field 'mTvUploadAttachment'");
        target.mTvUploadAttachment = (TextView) finder.castView(view, R.id.tv_upload_attachment, "field 'mTvUploadAttachment'");
        view = finder.findRequiredView(source, R.id.tv_attachment_count, "field 'mTvAttachmentCount'");
        target.mTvAttachmentCount = (DrawableBoundsTextView) finder.castView(view, R.id.tv_attachment_count, "field 'mTvAttachmentCount'");
        view = finder.findRequiredView(source, R.id.tv_control_name, "field 'mTvControlName'");
        target.mTvControlName = (TextView) finder.castView(view, R.id.tv_control_name, "field 'mTvControlName'");
        view = finder.findRequiredView(source, R.id.tv_no_permission, "field 'mTvNoPermission'");
        target.mTvNoPermission = (TextView) finder.castView(view, R.id.tv_no_permission, "field 'mTvNoPermission'");
        view = finder.findRequiredView(source, R.id.iv_desc, "field 'mIvDesc'");
        target.mIvDesc = (ImageView) finder.castView(view, R.id.iv_desc, "field 'mIvDesc'");
        view = finder.findRequiredView(source, R.id.ll_control_name, "field 'mLlControlName'");
        target.mLlControlName = (LinearLayout) finder.castView(view, R.id.ll_control_name, "field 'mLlControlName'");
        view = finder.findRequiredView(source, R.id.rl_add_attachment, "field 'mRlAddAttachment'");
        target.mRlAddAttachment = (RelativeLayout) finder.castView(view, R.id.rl_add_attachment, "field 'mRlAddAttachment'");
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
        target.mIvPhoto = (ImageView) finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
        view = finder.findRequiredView(source, R.id.iv_video, "field 'mIvVideo'");
        target.mIvVideo = (ImageView) finder.castView(view, R.id.iv_video, "field 'mIvVideo'");
        // The divider is kept as a plain View, so no cast step is needed.
        view = finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
        target.mVDivider = view;
        return unbinder;
    }

    /**
     * A subclass can override this to return an unbinder that also clears its own extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target only until unbind runs. After that it keeps no reference to the holder or
     * its views.
     */
    protected static class InnerUnbinder<T extends TaskControlAttachmentViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws, because target was already set to null by the first
            // call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Nulling the reference lets the holder and its views be collected even while the
            // unbinder is still reachable.
            target = null;
        }

        /**
         * Clears the same eleven fields that bind filled, so the holder stops holding its item
         * views.
         */
        protected void unbind(T target) {
            target.mRvAttachment = null;
            target.mTvUploadAttachment = null;
            target.mTvAttachmentCount = null;
            target.mTvControlName = null;
            target.mTvNoPermission = null;
            target.mIvDesc = null;
            target.mLlControlName = null;
            target.mRlAddAttachment = null;
            target.mIvPhoto = null;
            target.mIvVideo = null;
            target.mVDivider = null;
        }
    }
}
