/*
 * Stand-in for the ad service (not rebuilt here): no ad is shown, showAD answers at once, not
 * clicked. HOST is where the agreement pages live: the app's own assets.
 */
package com.ixbenex.xdrawtool.AD;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ADSDK {

    public static final String HOST = "file:///android_asset";

    public static boolean mIsGDT = false;

    public interface OnADFinishListener {
        void result(boolean isClick);
    }

    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    public void showAD(Activity activity, boolean isSplash, OnADFinishListener listener) {
        listener.result(false);
    }

    /**
     * The device's real network state.
     */
    public boolean isNetworkConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
