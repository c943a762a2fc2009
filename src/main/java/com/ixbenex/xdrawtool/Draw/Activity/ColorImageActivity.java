/*
 * Shows an editable copy of the bitmap held statically in ColorImageViewSDK and colours it with
 * FloodFill, one tap at a time. Each finger lift maps the touch into bitmap coordinates and fills
 * with the colour read fresh from ColorImageViewSDK, so a colour chosen in the dialog applies from
 * the next tap. The save button and the back key each report to ColorImageViewSDK's listener
 * before the screen closes.
 */
package com.ixbenex.xdrawtool.Draw.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixbenex.xdrawtool.Activity.BaseActivity;
import com.ixbenex.xdrawtool.Draw.ChangeColor.floodfill.FloodFill;
import com.ixbenex.xdrawtool.Draw.SDK.ColorImageViewSDK;
import com.ixbenex.xdrawtool.R;

/**
 * Colours a copy of ColorImageViewSDK.mBitmap: a tap fills the touched region with
 * ColorImageViewSDK's colour; save hands the bitmap to ColorImageViewSDK.mOnBitmapListener.
 */
public class ColorImageActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIdImg;
    private Bitmap mBitmap;
    private final FloodFill mFloodFill = new FloodFill();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_image);
        mIdImg = findViewById(R.id.id_img);
        findViewById(R.id.id_color).setOnClickListener(this);
        findViewById(R.id.id_save).setOnClickListener(this);
        // Copying leaves the shared source bitmap untouched and yields a mutable bitmap, which
        // FloodFill's setPixels requires.
        mBitmap = ColorImageViewSDK.mBitmap.copy(Bitmap.Config.ARGB_8888, true);
        mIdImg.setImageBitmap(mBitmap);
        mIdImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // From the view's coordinates to the bitmap's.
                    float[] point = {event.getX(), event.getY()};
                    Matrix matrix = new Matrix();
                    // The image matrix holds the drawable's scale and offset in the view, so its
                    // inverse turns view points into pixel positions. Example: scaled by 2 with no
                    // offset, view point (100, 60) maps to pixel (50, 30).
                    mIdImg.getImageMatrix().invert(matrix);
                    matrix.mapPoints(point);
                    mFloodFill.getPaint().setColor(Color.parseColor(ColorImageViewSDK.getColor(ColorImageActivity.this)));
                    // start returns null when the point falls outside the bitmap or already has
                    // that colour; then there is nothing to redraw.
                    if (mFloodFill.start(mBitmap, new PointF(point[0], point[1])) != null) {
                        // The view shows mBitmap itself, so invalidate alone is enough to show the
                        // filled pixels.
                        mIdImg.invalidate();
                    }
                }
                // Consuming every action, not only ACTION_UP, keeps the rest of the gesture coming
                // to this listener.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_color:
                new AlertDialog.Builder(this).setItems(R.array.color_names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the color_values entry at the index of the tapped name, so the
                        // two arrays must stay in the same order and length.
                        ColorImageViewSDK.setColor(ColorImageActivity.this, getResources().getStringArray(R.array.color_values)[which]);
                    }
                }).show();
                break;
            case R.id.id_save:
                // Hands over the coloured copy itself; the listener receives the same object the
                // screen was editing.
                ColorImageViewSDK.mOnBitmapListener.result(true, mBitmap);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Reports a cancel with a null bitmap before the default back handling finishes the
        // screen.
        ColorImageViewSDK.mOnBitmapListener.result(false, null);
        super.onBackPressed();
    }
}
