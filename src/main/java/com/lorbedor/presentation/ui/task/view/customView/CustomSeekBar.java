/*
 * Draws a ten-segment track with rounded outer ends, fills the first select segments in one of
 * three colors picked by how many are filled, and, when editing is enabled, draws a draggable
 * thumb bitmap at roundLeft. onMeasure must run before any x-to-count mapping, because it computes
 * mKeduWidth, which getRoundLeft, setMoveLeft and setSelectByLeft all use. Touches turn the thumb
 * centre into a count from 0 to 10. ACTION_DOWN and ACTION_UP snap the thumb to a segment
 * boundary, while ACTION_MOVE lets it follow the finger. Count changes go out through
 * onProgressChangeListener, and lastSelect suppresses repeats.
 */
package com.lorbedor.presentation.ui.task.view.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorbedor.R;

public class CustomSeekBar extends View {

    private Paint mRadiusPaint;//画默认的长块
    private Paint mSeekBarPaint;//画seekBar

    private int mDefaultBgColor;//默认背景色灰
    private float mProgressPadding;//每一块的间距
    private float mKeduWidth;//每一块的长度

    private int mProgressGradle1Color;//进度条渐变 红
    private int mProgressGradle2Color;//进度条渐变 黄
    private int mProgressGradle3Color;//进度条渐变 绿

    private Drawable mSeekBtnDrawable;
    private float mSeekBtnWidth;//拖动按钮的宽度
    private float mSeekBtnHeight;//按钮的高度（也即是控件的高度）
    private float mHalfSeekBtnWidth;//按钮的一半宽度
    private float mHalfSeekBtnHeight;//按钮的一半高度
    private float mHalfProgressHeight;//进度条的一半高度

    private onProgressChangeListener mOnProgressChangeListener;

    private Bitmap seekbar;//拖动按钮的bitmap

    /**
     * X offset the canvas is translated by before the thumb is drawn; touch handling keeps it
     * between 0 and the measured width minus mSeekBtnWidth.
     */
    private float roundLeft = 0;//拖动按钮的左边坐标
    private int centerTop;//中间上坐标
    private int centerBottom;//中间下坐标
    /**
     * Last count that was reported or set from outside; onProgressChange fires only when select
     * differs from it.
     */
    private int lastSelect;//上一个选中值
    private int select;//选中的块数
    private float mProgressHeight;//矩形（包括两边半圆）的高度
    private Context mContext;
    /**
     * X of the previous counted move step; it is reset after each step, so mDistX holds only the
     * newest movement.
     */
    private float mStartX;
    private float mLastX;
    private float mDistX;
    private boolean mIsDraging;
    private boolean mCanEdit;

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    //1.获取自定义属性。2.初始化画笔。3.把BitmapShader传给画笔
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        // The indices passed to the getters are positions within R.styleable.MySeekBar. The
        // numeric size defaults are raw pixels, since getDimension returns pixels.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MySeekBar);
        mDefaultBgColor = mTypedArray.getColor(0, getResources().getColor(R.color.gray_link_bg));
        mProgressGradle1Color = mTypedArray.getColor(1, getResources().getColor(R.color.red_progress));
        mProgressGradle2Color = mTypedArray.getColor(2, getResources().getColor(R.color.yellow_progress));
        mProgressGradle3Color = mTypedArray.getColor(3, getResources().getColor(R.color.green_progress));
        mSeekBtnDrawable = mTypedArray.getDrawable(4);
        mSeekBtnWidth = mTypedArray.getDimension(5, 56);
        mSeekBtnHeight = mTypedArray.getDimension(6, 56);
        mProgressPadding = mTypedArray.getDimension(7, 2);
        mProgressHeight = mTypedArray.getDimension(8, 12);
        mCanEdit = mTypedArray.getBoolean(9, false);
        // Clickability mirrors mCanEdit, so View.onTouchEvent accepts ACTION_DOWN and the view
        // keeps receiving the MOVE and UP events that follow.
        setClickable(mCanEdit);
        mHalfSeekBtnWidth = mSeekBtnWidth / 2;//一半宽度
        mHalfSeekBtnHeight = mSeekBtnHeight / 2;//一半高度
        mHalfProgressHeight = mProgressHeight / 2;//进度条一半高度

        //初始化默认长块的画笔
        mRadiusPaint = new Paint();
        mRadiusPaint.setAntiAlias(true);
        mRadiusPaint.setColor(mDefaultBgColor);

        // Centres the track vertically in the thumb-high view; with the defaults 56 and 12,
        // centerTop is 22 and centerBottom is 34.
        centerTop = (int) ((mSeekBtnHeight - mProgressHeight) / 2);//确定长块的上边高度
        centerBottom = (int) (centerTop + mProgressHeight);//确定长块的下边高度

        //2.准备着色器
        seekbar = drawableToBitmap(mSeekBtnDrawable);//转换成bitmap
        mSeekBarPaint = new Paint();
        mSeekBarPaint.setAntiAlias(true);
        //没有设置按钮图片时不设置着色器
        if (seekbar != null) {
            BitmapShader bitmapShader = new BitmapShader(seekbar, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mSeekBarPaint.setShader(bitmapShader);
        }
        mTypedArray.recycle();
    }

    /**
     * Height is forced to the thumb height, and width takes the spec size. Ten segments and nine
     * gaps share the width minus one thumb width, which leaves half a thumb on each side so the
     * thumb centre can reach both track ends. Example: width 1000, thumb 56 and gap 2 give
     * mKeduWidth = (1000 - 56 - 18) / 10 = 92.6. roundLeft is recomputed here because it depends
     * on mKeduWidth.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        MeasureSpec.getMode(widthMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) mSeekBtnHeight);
        mKeduWidth = (width - mSeekBtnWidth - 9 * mProgressPadding) / 10;//计算一块的宽度
        getRoundLeft();
    }

    /**
     * Toggling clickability and redrawing shows or hides the thumb and turns touch handling on or
     * off.
     */
    public void setCanEdit(boolean mCanEdit) {
        this.mCanEdit = mCanEdit;
        setClickable(mCanEdit);
        invalidate();
    }

    //设置选中个数，外部调用
    public void setSelect(int select) {
        // Values above 10 are ignored. Setting lastSelect as well means no onProgressChange fires
        // here, and none fires later for this same value.
        if (select <= 10) {
            this.select = select;
            lastSelect = select;
            getRoundLeft();
            invalidate();
        }
    }

    /**
     * Paints all ten segments gray first, then paints the first select segments over them. Segment
     * i starts at mHalfSeekBtnWidth + (mKeduWidth + mProgressPadding) * i; with the example sizes,
     * segment 3 spans 311.8 to 404.4. Segment 0 gets a left half disc (the arc from 90 to 270
     * degrees) plus a rect starting half a track height in. Segment 9 gets a rect ending half a
     * track height early plus a right half disc, so both track ends are round.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < 10; i++) {
            mRadiusPaint.setColor(mDefaultBgColor);

            if (i == 0) {
                RectF area = new RectF(mHalfSeekBtnWidth, centerTop, mHalfSeekBtnWidth + mProgressHeight, centerBottom);
                canvas.drawArc(area, 90, 180, true, mRadiusPaint);

                canvas.drawRect(mHalfSeekBtnWidth + mHalfProgressHeight, centerTop, mHalfSeekBtnWidth + (mKeduWidth + mProgressPadding) * i + mKeduWidth, centerBottom, mRadiusPaint);
            } else if (i == 9) {
                canvas.drawRect(mHalfSeekBtnWidth + (mKeduWidth + mProgressPadding) * i, centerTop, mHalfSeekBtnWidth + (mKeduWidth + mProgressPadding) * i + mKeduWidth - mHalfProgressHeight, centerBottom, mRadiusPaint);

                RectF area = new RectF(mHalfSeekBtnWidth + (mKeduWidth + mProgressPadding) * i + mKeduWidth - mHalfProgressHeight - mHalfProgressHeight, centerTop, mHalfSeekBtnWidth + (mKeduWidth + mProgressPadding) * i + mKeduWidth - mHalfProgressHeight - mHalfProgressHeight + mProgressHeight, centerBottom);
                canvas.drawArc(area, 90, -180, true, mRadiusPaint);
            } else {
                canvas.drawRect(mHalfSeekBtnWidth + (mKeduWidth + mProgressPadding) * i, centerTop, mHalfSeekBtnWidth + (mKeduWidth + mProgressPadding) * i + mKeduWidth, centerBottom, mRadiusPaint);

            }
        }

        for (int i = 0; i < select; i++) {

            // The whole filled part uses one color chosen by the total count: under 5 the first
            // color, 5 to 7 the second, and 8 to 10 the third.
            if (select < 5) {
                mRadiusPaint.setColor(mProgressGradle1Color);
            } else if (select < 8) {
                mRadiusPaint.setColor(mProgressGradle2Color);
            } else {
                mRadiusPaint.setColor(mProgressGradle3Color);
            }

            if (i == 0) {
                RectF area = new RectF(mHalfSeekBtnWidth, centerTop, mHalfSeekBtnWidth + mProgressHeight, centerBottom);
                canvas.drawArc(area, 90, 180, true, mRadiusPaint);

                canvas.drawRect(mHalfSeekBtnWidth + mHalfProgressHeight, centerTop, mHalfSeekBtnWidth + (mKeduWidth + mProgressPadding) * i + mKeduWidth, centerBottom, mRadiusPaint);
            } else if (i == 9) {
                canvas.drawRect(mHalfSeekBtnWidth + (mKeduWidth + mProgressPadding) * i, centerTop, mHalfSeekBtnWidth + (mKeduWidth + mProgressPadding) * i + mKeduWidth - mHalfProgressHeight, centerBottom, mRadiusPaint);

                RectF area = new RectF(mHalfSeekBtnWidth + (mKeduWidth + mProgressPadding) * i + mKeduWidth - mHalfProgressHeight - mHalfProgressHeight, centerTop, mHalfSeekBtnWidth + (mKeduWidth + mProgressPadding) * i + mKeduWidth - mHalfProgressHeight - mHalfProgressHeight + mProgressHeight, centerBottom);
                canvas.drawArc(area, 90, -180, true, mRadiusPaint);
            } else {
                canvas.drawRect(mHalfSeekBtnWidth + (mKeduWidth + mProgressPadding) * i, centerTop, mHalfSeekBtnWidth + (mKeduWidth + mProgressPadding) * i + mKeduWidth, centerBottom, mRadiusPaint);

            }
        }
        if (mCanEdit) {
            //画SeekBar
            canvas.translate(roundLeft, 0);
            canvas.drawRect(0, 0, mSeekBtnWidth, mSeekBtnHeight, mSeekBarPaint);
        }
    }

    //触摸事件处理
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //有编辑才进行滑动事件
        if (mCanEdit) {
            int touchx = (int) event.getX();
            if (touchx < 0 + 0) {
                touchx = 0;
            } else if (touchx > getMeasuredWidth() - 0) {
                touchx = getMeasuredWidth() - 0;
            }
            // ACTION_DOWN selects the segment under the finger and snaps the thumb there. The
            // parent is told not to intercept, so a scrolling container does not take over the
            // drag.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mStartX = event.getX();
                    mLastX = event.getX();
                    mIsDraging = false;//是否拖动
                    setSelectByLeft(mStartX);
                    getParent().requestDisallowInterceptTouchEvent(true);//在ACTION_DOWN时请求父类不拦截该事件
                    break;
                case MotionEvent.ACTION_MOVE:
                    mLastX = event.getX();
                    mDistX = mLastX - mStartX;

                    // Moves of 5 pixels or less are ignored. Past that, the delta is added to
                    // roundLeft and mStartX is reset, so each later step adds only the new
                    // movement.
                    if (Math.abs(mDistX) > 5) {//防止误触
                        mIsDraging = true;
                        roundLeft = roundLeft + mDistX;
                        //避免越界
                        if (roundLeft <= 0 + 0) {
                            roundLeft = 0 + 0;
                        }
                        // This upper clamp keeps the thumb's right edge at the view's right edge.
                        if (roundLeft > getMeasuredWidth() - mSeekBtnWidth - 0) {
                            roundLeft = getMeasuredWidth() - mSeekBtnWidth - 0;
                        }
                        float left = roundLeft + mHalfSeekBtnWidth;//拖动按钮的中心坐标
                        mStartX = event.getX();
                        setMoveLeft(left);//设置select
                    }

                    break;
                // Release snaps the thumb to the segment under its centre and always reports the
                // final count through onDragEnd, even when the count did not change.
                case MotionEvent.ACTION_UP:
                    mIsDraging = false;
                    float start = roundLeft + mHalfSeekBtnWidth;
                    setSelectByLeft(start);
                    if (mOnProgressChangeListener != null) {
                        mOnProgressChangeListener.onDragEnd(select);
                    }
                    getParent().requestDisallowInterceptTouchEvent(false);//在ACTION_UP时允许父类拦截事件
                    break;
                default:
                    break;
            }
            invalidate();
        }
        // The result comes from the base View, which accepts the gesture for a clickable view, so
        // events keep arriving only while mCanEdit holds.
        return super.onTouchEvent(event);
    }

    /**
     * Maps the thumb centre to a count without snapping roundLeft, so the thumb keeps following
     * the finger during a drag.
     */
    private void setMoveLeft(float left) {

        if (left < mHalfSeekBtnWidth + mKeduWidth / 2) {
            select = 0;
        } else if (left > getMeasuredWidth() - mHalfSeekBtnWidth - mKeduWidth / 2) {
            select = 10;
        } else {
            // A centre within the first half segment gives 0, and one within the last half segment
            // gives 10. Otherwise the count is the floor of x divided by one segment step. Example
            // with the sizes above: x = 300 gives (int)(300 / 94.6) = 3.
            select = (int) (left / (mKeduWidth + mProgressPadding));
        }
        invalidate();
        if (mOnProgressChangeListener != null) {
            if (select != lastSelect) {
                mOnProgressChangeListener.onProgressChange(select);
            }
        }
        lastSelect = select;

    }

    /**
     * Uses the same mapping as setMoveLeft, then snaps roundLeft to the boundary of the chosen
     * count through getRoundLeft.
     */
    private void setSelectByLeft(float left) {

        //设置选中个数（范围0-10）
        if (left < mHalfSeekBtnWidth + mKeduWidth / 2) {
            select = 0;
        } else if (left > getMeasuredWidth() - mHalfSeekBtnWidth - mKeduWidth / 2) {
            select = 10;
        } else {
            select = (int) (left / (mKeduWidth + mProgressPadding));
        }
        getRoundLeft();
        invalidate();

        if (mOnProgressChangeListener != null) {
            if (select != lastSelect) {
                mOnProgressChangeListener.onProgressChange(select);
            }
        }
        lastSelect = select;
    }


    //Drawable转换成Bitmap，目的：使用BitmapShader
    private Bitmap drawableToBitmap(Drawable drawable) {
        // Renders the drawable once at thumb size so the shader has a bitmap to use; returns null
        // when no thumb drawable is set.
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap((int) mSeekBtnWidth, (int) mSeekBtnHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, (int) mSeekBtnWidth, (int) mSeekBtnHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Places the thumb so its centre sits in the gap after the filled segments. Example: select 3
     * gives 94.6 * 3 - 1 = 282.8, a centre of 310.8, midway between segment 2's end at 309.8 and
     * segment 3's start at 311.8. Select 10 gives 926 + 18 = 944, the rightmost allowed position.
     */
    private void getRoundLeft() {
        if (select == 0) {
            roundLeft = 0;
        } else if (select == 10) {
            roundLeft = mKeduWidth * 10 + mProgressPadding * 9;
        } else {
            //计算拖动按钮左边的位置
            roundLeft = (mKeduWidth + mProgressPadding) * select - mProgressPadding / 2;
        }
    }

    public void setOnProgressChangeListener(onProgressChangeListener mOnProgressChangeListener) {
        this.mOnProgressChangeListener = mOnProgressChangeListener;

    }

    /**
     * onProgressChange fires on each count change during touch handling; onDragEnd fires on every
     * release with the final count.
     */
    public interface onProgressChangeListener {
        void onProgressChange(int select);

        void onDragEnd(int select);
    }
}
