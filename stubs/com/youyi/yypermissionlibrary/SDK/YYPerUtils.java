/*
 * Stand-in for the YY permission SDK (not served by any registry): answers the storage
 * permission's real state, and asks for it when it is missing.
 */
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class YYPerUtils {

    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void sdMIThree(Context context, String msg, OnPerListener listener) {
        for (String permission : STORAGE) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                if (context instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) context, STORAGE, 1);
                }
                listener.result(false, msg);
                return;
            }
        }
        listener.result(true, msg);
    }
}
