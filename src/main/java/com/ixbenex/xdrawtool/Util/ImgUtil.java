/*
 * Writes bitmaps as PNG files, rotates them and adds them to the gallery. saveBitmpToAPPWhite
 * flattens a bitmap onto an opaque white one of the same size, saves it under a draw folder in
 * app-private storage and returns the absolute path for the caller to keep.
 */
package com.ixbenex.xdrawtool.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.provider.MediaStore;

import com.ixbenex.xdrawtool.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtil {

    /**
     * Writes the bitmap as a PNG, over the file if it exists.
     */
    public static void saveBitmpToFile(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write is only logged, so saveBitmpToAPPWhite still returns the path.
            e.printStackTrace();
        }
    }

    public static Bitmap rotateBitMap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Filtering smooths the result, which is sized to the rotated bounds. Example: 90 degrees
        // on a 100×200 bitmap gives 200×100.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Saves the bitmap on a white background into the app's own storage and returns the path.
     */
    public static String saveBitmpToAPPWhite(Bitmap bitmap, String name) {
        File dir = new File(MyApp.getContext().getFilesDir(), "draw");
        dir.mkdirs();
        Bitmap white = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(white);
        // The white layer makes transparent and erased areas appear white in the saved file.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // Reusing a name overwrites the earlier file.
        File file = new File(dir, name + ".png");
        saveBitmpToFile(white, file);
        return file.getAbsolutePath();
    }

    /**
     * Puts the bitmap into the system gallery.
     */
    public static void noticSystem(Context context, Bitmap bitmap, String name) {
        try {
            // Any exception from the gallery insert is logged and ignored, so the caller cannot
            // tell whether it worked.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
