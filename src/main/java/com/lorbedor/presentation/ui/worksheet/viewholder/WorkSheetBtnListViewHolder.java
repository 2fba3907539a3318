/*
 * Binds one worksheet action button into a RecyclerView row, showing its name, an icon and a
 * tinted background whose look depends on whether the button is disabled. The constructor inflates
 * the row and wires a single click subscription. bind is then called for each item the row
 * displays and stores the button in mBtn, which the click handler reads at click time. Clicks on
 * disabled buttons are dropped rather than forwarded.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class WorkSheetBtnListViewHolder extends RecyclerView.ViewHolder {

    private final Context mContext;
    /**
     * Last button passed to bind. The click handler reads its disable flag, so it must be set
     * before the row can be clicked.
     */
    private WorkSheetRowBtn mBtn;
    @BindView(R.id.btn_name)
    TextView mBtnName;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.ll_bg)
    LinearLayout mLlBg;

    public WorkSheetBtnListViewHolder(@NonNull ViewGroup parent, final OnRecyclerItemClickListener onRecyclerClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_btn_list, parent, false));
        mContext = parent.getContext();
        ButterKnife.bind(this, itemView);
        // Subscribed once per holder, not once per bind, so a recycled holder keeps one handler
        // that acts on whichever button was bound last.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRecyclerClickListener != null && !mBtn.disable) {
                    // Passes only the row view and its current layout position; the button itself
                    // is not passed, so the receiver has to look it up by position.
                    onRecyclerClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    public void bind(final WorkSheetRowBtn btn) {
        mBtn = btn;
        mBtnName.setText(btn.name);
        // The branch is chosen on icon, but the image fetched is iconUrl, with
        // R.drawable.ic_default passed to the loader.
        if (!TextUtils.isEmpty(btn.icon)) {
            ImageLoader.displayImageWithGlide(mContext, btn.iconUrl, R.drawable.ic_default, new ImageLoadGlideCallBack() {
                @Override
                public void onSuccess(Bitmap resource) {
                    mIvIcon.setImageBitmap(resource);
                    if (btn.disable) {
                        ImageUtil.changeImageColor(mIvIcon, Color.parseColor("#ffffff"));
                        mIvIcon.setAlpha(0.5f);
                        mBtnName.setAlpha(0.5f);
                    } else {
                        ImageUtil.changeImageColor(mIvIcon, Color.parseColor("#ffffff"));
                        mIvIcon.setAlpha(1f);
                        mBtnName.setAlpha(1f);
                    }
                }

                @Override
                public void onFailed() {
                }
            });
            // Set right after the load is requested. If onSuccess runs afterwards for a disabled
            // button, it lowers this to 0.5.
            mIvIcon.setAlpha(1f);
        } else {
            // Without an icon, the fallback image is drawn at half alpha whatever the disable
            // flag, while the name stays fully opaque.
            mIvIcon.setImageResource(R.drawable.ic_custom_actions_white);
            mIvIcon.setAlpha(0.5f);
            mBtnName.setAlpha(1f);
        }
        // Text colour and background tint are set on every bind in both branches, so a recycled
        // row never keeps the previous button's colours.
        if (btn.disable) {
            mBtnName.setTextColor(ResUtil.getColorRes(R.color.text_gray_75));
            ImageUtil.changeDrawableColor(mLlBg.getBackground(), Color.parseColor("#ececec"));
        } else {
            mBtnName.setTextColor(ResUtil.getColorRes(R.color.white));
            if (!TextUtils.isEmpty(btn.color)) {
                // btn.color must be a string that Color.parseColor accepts; otherwise parseColor
                // throws IllegalArgumentException and bind fails.
                ImageUtil.changeDrawableColor(mLlBg.getBackground(), Color.parseColor(btn.color));
            } else {
                ImageUtil.changeDrawableColor(mLlBg.getBackground(), ResUtil.getColorRes(R.color.blue_lorbedor));
            }
        }
    }

}
