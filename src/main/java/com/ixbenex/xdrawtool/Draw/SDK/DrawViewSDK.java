/*
 * Starts DrawActivity and keeps the result listener in a static field that the activity can call.
 * It also reads and writes pen settings in the "DataUtil_1" shared-preferences file. The drawing
 * mode, color and brush size each have a getter with a default: mode 1, "#FF0000" and size 25. The
 * color uses the same key as ColorImageViewSDK, so one stored color serves both. Each startDraw
 * call replaces the earlier listener, so only the latest caller receives results.
 */
package com.ixbenex.xdrawtool.Draw.SDK;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.ixbenex.xdrawtool.Draw.Activity.DrawActivity;

public class DrawViewSDK {

    public interface OnBitmapListener {
        void result(boolean success, Bitmap bitmap);
    }

    public static OnBitmapListener mOnBitmapListener = null;

    public interface OnDrawTextUpListener {
        void result(boolean success);
    }

    /**
     * This class never assigns this field. It stays null unless other code sets it.
     */
    public static OnDrawTextUpListener mOnDrawTextUpListener = null;


    private static final DrawViewSDK ourInstance = new DrawViewSDK();

    public static DrawViewSDK getInstance() {
        return ourInstance;
    }

    private DrawViewSDK() {

    }

    public void startDraw(Context context, OnBitmapListener o) {
        mOnBitmapListener = o;
        Intent it = new Intent(context, DrawActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows the launch from a context that is not an Activity, such as
        // the application context.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }


    //保存设置 画笔模式
    public static void setDrawMode(Context context, int value) {
        // commit() writes synchronously, so the value is on disk before this returns.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setDrawMode", value).commit();
    }

    //读取设置 画笔模式
    public static int getDrawMode(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setDrawMode", 1);
    }


    public static void setColor(Context context, String color) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setColor01", color).commit();
    }
    //读取设置 画笔颜色
    public static String getColor(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setColor01", "#FF0000");
    }

    //保存设置 笔锋大小
    public static void setBig(Context context, int value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setBig01", value).commit();
    }
    //读取设置 笔锋大小
    public static int getBig(Context context) {
        // Returns 25 until setBig has stored a value.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setBig01", 25);
    }


}
