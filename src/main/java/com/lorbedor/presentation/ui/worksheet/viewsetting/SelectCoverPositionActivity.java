/*
 * Lets the user choose whether a card cover sits left or right, and reports the choice through the
 * event bus. In setView, the indicator image of the current position is shown. Then each of the
 * two row layouts is wired so that one tap stores LEFT or RIGHT, posts EventSelectCoverPosition
 * with mEventBusId and finishes at once, with no confirm step. The position travels as a string:
 * "1" for left and "0" for right.
 */
package com.lorbedor.presentation.ui.worksheet.viewsetting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectCoverPosition;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import rx.functions.Action1;

@RequireBundler
public class SelectCoverPositionActivity extends BaseActivityV2 {

    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.ll_left)
    LinearLayout mLlLeft;
    @BindView(R.id.ll_right)
    LinearLayout mLlRight;
    /**
     * String values shared with the caller; the switch in refreshSelected compares mSelectPosition
     * against them.
     */
    public static final String LEFT = "1";
    public static final String RIGHT = "0";
    @Arg
    String mSelectPosition;
    @Arg
    String mEventBusId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_cover_position;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.cover_position);
        refreshSelected();
        initClick();
    }

    private void initClick() {
        // Both subscriptions are made once in setView, and each click handler ends in finishView.
        RxViewUtil.clicks(mLlLeft)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mSelectPosition = LEFT;
                        setEventAndFinish();
                    }
                });
        RxViewUtil.clicks(mLlRight)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mSelectPosition = RIGHT;
                        setEventAndFinish();
                    }
                });
    }

    private void setEventAndFinish() {
        MDEventBus.getBus().post(new EventSelectCoverPosition(mEventBusId, mSelectPosition));
        finishView();
    }

    /**
     * An empty or null value shows the right indicator, so right is the default; the isEmpty check
     * also keeps null out of the string switch, which would throw on null. Example: "1" shows left
     * only and "0" right only; any other value matches no case and leaves both images as the
     * layout set them.
     */
    private void refreshSelected() {
        if (TextUtils.isEmpty(mSelectPosition)) {
            mIvLeft.setVisibility(View.GONE);
            mIvRight.setVisibility(View.VISIBLE);
        } else {
            switch (mSelectPosition) {
                case LEFT:
                    mIvLeft.setVisibility(View.VISIBLE);
                    mIvRight.setVisibility(View.GONE);
                    break;
                case RIGHT:
                    mIvLeft.setVisibility(View.GONE);
                    mIvRight.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
