/*
 * Stand-in for the YY symmetric drawing SDK's board (not served by any registry): every stroke is
 * drawn again mirrored about the vertical middle line; save hands the bitmap back, back hands
 * back nothing.
 */
package com.youyi.yymagicdrawlibrary.SDK;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class MagicDrawActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        final MirrorView board = new MirrorView(this);
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YYMagicDrawSDK.sListener.result(true, board.mBitmap);
                finish();
            }
        });
        layout.addView(save);
        layout.addView(board, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        YYMagicDrawSDK.sListener.result(false, null);
        super.onBackPressed();
    }

    static class MirrorView extends View {

        Bitmap mBitmap;
        private Canvas mCanvas;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float mX;
        private float mY;

        MirrorView(Context context) {
            super(context);
            mPaint.setStrokeWidth(12);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mX = event.getX();
                mY = event.getY();
            }
            int w = getWidth();
            mCanvas.drawLine(mX, mY, event.getX(), event.getY(), mPaint);
            mCanvas.drawLine(w - mX, mY, w - event.getX(), event.getY(), mPaint);
            mX = event.getX();
            mY = event.getY();
            invalidate();
            return true;
        }
    }
}
