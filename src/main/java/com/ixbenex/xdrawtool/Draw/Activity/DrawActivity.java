/*
 * Draws freehand strokes into an offscreen bitmap owned by the nested BoardView, while the buttons
 * change settings kept by DrawViewSDK. BoardView reads colour, width and mode when a finger goes
 * down, so a change takes effect from the next stroke. The pen button toggles the mode, and the
 * size and colour dialogs each store one choice from a fixed list. Save passes the board's bitmap
 * on and closes the screen.
 */
package com.ixbenex.xdrawtool.Draw.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.ixbenex.xdrawtool.Activity.BaseActivity;
import com.ixbenex.xdrawtool.Draw.SDK.DrawViewSDK;
import com.ixbenex.xdrawtool.R;

/**
 * The blank drawing board. Strokes use DrawViewSDK's colour, size and mode (1 pen, 0 eraser);
 * save hands the drawing to DrawViewSDK.mOnBitmapListener, back hands it nothing.
 */
public class DrawActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stroke widths in pixels, indexed by the size dialog's choice; SIZE_NAMES must keep the same
     * length and order. Example: picking the third name stores 50.
     */
    private static final int[] SIZES = {10, 25, 50};
    private static final String[] SIZE_NAMES = {"细", "中", "粗"};

    private BoardView mIdBoard;
    private Button mIdPen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw);
        mIdBoard = findViewById(R.id.id_board);
        mIdPen = findViewById(R.id.id_pen);
        mIdPen.setOnClickListener(this);
        findViewById(R.id.id_color).setOnClickListener(this);
        findViewById(R.id.id_size).setOnClickListener(this);
        findViewById(R.id.id_save).setOnClickListener(this);
        showMode();
    }

    private void showMode() {
        // Labels the button by the current mode, with the first text for mode 0, the eraser.
        mIdPen.setText(DrawViewSDK.getDrawMode(this) == 0 ? "橡皮" : "画笔");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_pen:
                // Mode 0 becomes 1 and any other value becomes 0.
                DrawViewSDK.setDrawMode(this, DrawViewSDK.getDrawMode(this) == 0 ? 1 : 0);
                showMode();
                break;
            case R.id.id_color:
                new AlertDialog.Builder(this).setItems(R.array.color_names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DrawViewSDK.setColor(DrawActivity.this, getResources().getStringArray(R.array.color_values)[which]);
                    }
                }).show();
                break;
            case R.id.id_size:
                new AlertDialog.Builder(this).setItems(SIZE_NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DrawViewSDK.setBig(DrawActivity.this, SIZES[which]);
                    }
                }).show();
                break;
            case R.id.id_save:
                // Passes the board's own bitmap, transparent wherever nothing was drawn or the
                // eraser cleared.
                DrawViewSDK.mOnBitmapListener.result(true, mIdBoard.mBitmap);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Reports a cancel with a null bitmap before the default back handling finishes the
        // screen.
        DrawViewSDK.mOnBitmapListener.result(false, null);
        super.onBackPressed();
    }

    /**
     * Keeps the drawing in a bitmap of the view's size; each finger move draws a line onto it.
     */
    public static class BoardView extends View {

        /**
         * Package-visible so the activity can read it on save; null until the first layout gives
         * the view a size.
         */
        Bitmap mBitmap;
        private Canvas mCanvas;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float mX;
        private float mY;

        public BoardView(Context context, AttributeSet attrs) {
            super(context, attrs);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Each size change replaces the bitmap with a new transparent one of the new size, so
            // earlier strokes are not carried over.
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Drawn with no paint, so the bitmap's alpha is kept and cleared pixels show whatever
            // lies behind the view.
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Each stroke takes the settings as they are when it starts.
                mPaint.setColor(Color.parseColor(DrawViewSDK.getColor(getContext())));
                mPaint.setStrokeWidth(DrawViewSDK.getBig(getContext()));
                // Mode 0 uses CLEAR, which makes covered pixels fully transparent instead of
                // painting a colour; null restores normal drawing.
                mPaint.setXfermode(DrawViewSDK.getDrawMode(getContext()) == 0 ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
                // Starting from the touch point makes the first segment zero-length, so the stroke
                // begins exactly where the finger lands.
                mX = event.getX();
                mY = event.getY();
            }
            // Runs for every action, move and up included, joining the previous point to the
            // current one; batched historical move samples are skipped.
            mCanvas.drawLine(mX, mY, event.getX(), event.getY(), mPaint);
            mX = event.getX();
            mY = event.getY();
            invalidate();
            // Returning true claims the gesture, so this view keeps receiving its moves and the
            // final up.
            return true;
        }
    }
}
