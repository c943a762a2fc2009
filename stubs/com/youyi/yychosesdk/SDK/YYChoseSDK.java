/*
 * Stand-in for the YY picture picker (not served by any registry): a list of the pictures in the
 * device's Pictures folder; a tap picks one, dismissing the list answers onCancel.
 */
package com.youyi.yychosesdk.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import com.youyi.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class YYChoseSDK {

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean isOriginalImage);

        void onCancel();
    }

    private final Context mContext;

    private YYChoseSDK(Context context) {
        mContext = context;
    }

    public static YYChoseSDK getInstance(Context context) {
        return new YYChoseSDK(context);
    }

    /**
     * Picks one picture; count is not used beyond that.
     */
    public void chosePic(boolean showCamera, int count, final OnSelectListener listener) {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.matches("(?i).+\\.(png|jpe?g|webp)");
            }
        });
        final File[] pictures = files == null ? new File[0] : files;
        String[] names = new String[pictures.length];
        for (int i = 0; i < pictures.length; i++) {
            names[i] = pictures[i].getName();
        }
        new AlertDialog.Builder(mContext).setTitle("选择图片").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Photo photo = new Photo();
                photo.path = pictures[which].getPath();
                ArrayList<Photo> photos = new ArrayList<>();
                photos.add(photo);
                listener.onResult(photos, false);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onCancel();
            }
        }).show();
    }
}
