/*
 * Launches ColorImageActivity and hands it a bitmap and a result listener through static fields,
 * since an Intent here carries neither. The activity can only read mBitmap and mOnBitmapListener
 * after startDraw has set them. The color is kept as a string in shared preferences.
 */
package com.ixbenex.xdrawtool.Draw.SDK;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.ixbenex.xdrawtool.Draw.Activity.ColorImageActivity;

public class ColorImageViewSDK {

    public interface OnBitmapListener {
        void result(boolean success, Bitmap bitmap);
    }

    public static OnBitmapListener mOnBitmapListener = null;


    public static Bitmap mBitmap;


    private static final ColorImageViewSDK ourInstance = new ColorImageViewSDK();

    public static ColorImageViewSDK getInstance() {
        return ourInstance;
    }

    private ColorImageViewSDK() {

    }

    /**
     * Each call overwrites the static bitmap and listener, so only the most recent caller's values
     * remain.
     */
    public void startDraw(Context context, Bitmap bitmap, OnBitmapListener o) {
        mOnBitmapListener = o;
        mBitmap = bitmap;
        Intent it = new Intent(context, ColorImageActivity.class);
        context.startActivity(it);
    }

    public static void setColor(Context context, String color) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setColor01", color).commit();
    }

    public static String getColor(Context context) {
        // Returns "#FF0000" when nothing is saved. It uses the same file and key as DrawViewSDK,
        // so both screens share one stored color.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setColor01", "#FF0000");
    }

}
