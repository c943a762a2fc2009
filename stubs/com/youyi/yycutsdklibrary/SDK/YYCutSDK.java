/*
 * Stand-in for the YY crop SDK (not served by any registry). No crop screen is rebuilt here: it
 * hands back the picture as read from the path.
 */
package com.youyi.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class YYCutSDK {

    public enum CutShape {
        Rect
    }

    public interface OnYYCutListener {
        void result(boolean isSuc, String path, Bitmap bitmap);
    }

    private static final YYCutSDK ourInstance = new YYCutSDK();

    public static YYCutSDK getInstance(Context context) {
        return ourInstance;
    }

    private YYCutSDK() {
    }

    public void cut(String path, boolean isFree, CutShape cutShape, OnYYCutListener listener) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        listener.result(bitmap != null, path, bitmap);
    }
}
