package com.ixbenex.xdrawtool.wxapi;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.ixbenex.xdrawtool.AD.MyApp;

public class PhoneUtil {

    public static String getAPPVersion() {
        try {
            return MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A stable id of this device. The IMEI itself can't be read on current Android, so this is
     * the device's ANDROID_ID.
     */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
