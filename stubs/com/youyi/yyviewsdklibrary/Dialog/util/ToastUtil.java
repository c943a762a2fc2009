/*
 * Stand-in for the YY view SDK's toasts (not served by any registry): each kind is a plain Toast.
 */
package com.youyi.yyviewsdklibrary.Dialog.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Context sContext;

    /**
     * The context the toasts are shown with; set once the user has consented.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void success(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void err(String msg) {
        success(msg);
    }

    public static void warning(String msg) {
        success(msg);
    }

    public static void info(String msg) {
        success(msg);
    }
}
