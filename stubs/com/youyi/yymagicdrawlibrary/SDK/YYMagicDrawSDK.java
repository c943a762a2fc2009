/*
 * Stand-in for the YY symmetric drawing SDK (not served by any registry): opens MagicDrawActivity,
 * a board whose strokes are mirrored, and hands back its bitmap.
 */
package com.youyi.yymagicdrawlibrary.SDK;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

public class YYMagicDrawSDK {

    public interface OnDrawListener {
        void result(boolean isSucess, Bitmap bitmap);
    }

    static OnDrawListener sListener;

    private static final YYMagicDrawSDK ourInstance = new YYMagicDrawSDK();

    public static YYMagicDrawSDK getInstance() {
        return ourInstance;
    }

    private YYMagicDrawSDK() {
    }

    public void startDraw(Context context, OnDrawListener listener) {
        sListener = listener;
        context.startActivity(new Intent(context, MagicDrawActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
