/*
 * Keeps two booleans in the private preferences file DataUtil_1, each read as true while its key
 * is unset, so a fresh install sees both flags raised. The setters use commit, which writes
 * synchronously before returning.
 */
package com.ixbenex.xdrawtool.Util;

import android.content.Context;

/**
 * One-time flags, true until cleared, in the same preferences file as DrawViewSDK's settings.
 */
public class DataUtil {

    //是否显示协议弹窗
    public static boolean getFisrtTip(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("FisrtTip", true);
    }

    public static void setFisrtTip(Context context, boolean value) {
        // Once false is stored, the getter returns false until the app's data is cleared.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("FisrtTip", value).commit();
    }

    //是否写入默认分类
    public static boolean getFisrtData(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("FisrtData", true);
    }

    public static void setFisrtData(Context context, boolean value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("FisrtData", value).commit();
    }
}
