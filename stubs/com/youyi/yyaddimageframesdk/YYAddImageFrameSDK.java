/*
 * Stand-in for the YY picture frame SDK (not served by any registry): draws a plain frame around
 * the picture into a new file in the cache folder and hands back its path.
 */
package com.youyi.yyaddimageframesdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class YYAddImageFrameSDK {

    public interface OnFrameListener {
        void result(boolean isSucess, String path);
    }

    private static final YYAddImageFrameSDK ourInstance = new YYAddImageFrameSDK();

    public static YYAddImageFrameSDK getInstance() {
        return ourInstance;
    }

    private YYAddImageFrameSDK() {
    }

    public void start(Context context, String path, OnFrameListener listener) {
        Bitmap picture = BitmapFactory.decodeFile(path);
        if (picture == null) {
            listener.result(false, null);
            return;
        }
        int border = Math.max(8, Math.min(picture.getWidth(), picture.getHeight()) / 10);
        Bitmap framed = Bitmap.createBitmap(picture.getWidth() + 2 * border, picture.getHeight() + 2 * border, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(framed);
        canvas.drawColor(0xFF8D6E63);
        canvas.drawBitmap(picture, border, border, null);
        File file = new File(context.getCacheDir(), "frame_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            framed.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            listener.result(false, null);
            return;
        }
        listener.result(true, file.getPath());
    }
}
