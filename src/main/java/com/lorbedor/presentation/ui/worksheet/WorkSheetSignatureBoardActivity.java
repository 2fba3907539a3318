/*
 * Lets the user sign with a finger and hands the result back over the event bus. BoardView records
 * touches into a Path and draws it. The confirm menu item checks that Path; when it has strokes,
 * save() renders the view onto a white bitmap, writes it as a PNG and describes the file in an
 * AttachmentUploadInfo. That info is posted in an EventWorkSheetSignatureEnd together with mId and
 * mControlId, which come from the launch extras, and then the screen closes. A failed write shows
 * a toast and keeps the board open so the user can try again.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetSignatureEnd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The signature board of a signature field: the person draws with a finger, and OK saves the
 * drawing as a PNG file of the cache folder and posts it (not uploaded yet) for the screen whose
 * event bus id is mId and the control mControlId. Nothing drawn: OK just closes.
 */
@RequireBundler
public class WorkSheetSignatureBoardActivity extends BaseActivityV2 {

    @Arg
    String mId;
    @Arg
    String mControlId;

    private BoardView mBoard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_sheet_signature_board;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // No presenter is bound; all the work of this screen happens locally.
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.signature_filed);
        mBoard = findViewById(R.id.board);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_confirm_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm) {
            // An empty path means nothing was drawn, so confirming closes the screen without
            // posting anything.
            if (!mBoard.mPath.isEmpty()) {
                try {
                    MDEventBus.getBus().post(new EventWorkSheetSignatureEnd(mId, mControlId, save()));
                } catch (IOException e) {
                    Toast.makeText(this, R.string.cannot_read_file, Toast.LENGTH_SHORT).show();
                    // Returning here skips finishView, so the drawing stays on screen.
                    return true;
                }
            }
            finishView();
        }
        return super.onOptionsItemSelected(item);
    }

    /** The drawing on white, as a new PNG file of the cache folder. */
    private AttachmentUploadInfo save() throws IOException {
        // The bitmap matches the view's current size in pixels. White is painted first because the
        // view draws only the strokes, which would otherwise lie on the bitmap's transparent
        // background.
        Bitmap bitmap = Bitmap.createBitmap(mBoard.getWidth(), mBoard.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        mBoard.draw(canvas);
        // The name carries the save time in milliseconds; at time 123 it is signature_123.png.
        File file = new File(getCacheDir(), "signature_" + System.currentTimeMillis() + ".png");
        // The try-with-resources block closes the stream even if compress throws. The quality
        // value of 100 has no effect for PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AttachmentUploadInfo info = new AttachmentUploadInfo();
        info.isPic = true;
        info.originalFileFullPath = file.getAbsolutePath();
        info.thumbnailFullPath = file.getAbsolutePath();
        // Drops the extension to get the bare name, so signature_123.png becomes signature_123,
        // while ext and filename keep it.
        info.originalFileName = file.getName().replace(".png", "");
        info.ext = ".png";
        info.filename = file.getName();
        // length() is read after the stream has closed, so it counts every byte written.
        info.size = file.length();
        return info;
    }

    /** Draws the finger's strokes. */
    public static class BoardView extends View {
        /**
         * Package-private so the activity can test isEmpty before saving.
         */
        final Path mPath = new Path();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public BoardView(Context context, AttributeSet attrs) {
            super(context, attrs);
            mPaint.setStyle(Paint.Style.STROKE);
            // Four density-independent pixels: on a screen with density 2 the stroke is 8 pixels
            // wide.
            mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // DOWN starts a new stroke without joining it to the last one, and MOVE extends that
            // stroke; any other action only triggers a redraw.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mPath.moveTo(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                mPath.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true claims the gesture, which is what lets the later MOVE events reach
            // this view.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(mPath, mPaint);
        }
    }
}
