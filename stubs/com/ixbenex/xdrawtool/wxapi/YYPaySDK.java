/*
 * Stand-in for the sign-in and billing service (not rebuilt here). It answers signed out and
 * unpaid; only a test's own call to setLogin sets another state.
 */
package com.ixbenex.xdrawtool.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixbenex.xdrawtool.AD.MyApp;
import com.ixbenex.xdrawtool.Util.LayoutDialogUtil;

public class YYPaySDK {

    public interface OnResultClickListener {
        void result(boolean isSure);
    }

    private static final YYPaySDK ourInstance = new YYPaySDK();

    public static YYPaySDK getInstance() {
        return ourInstance;
    }

    private YYPaySDK() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("YYPaySDK", 0);
    }

    /**
     * For tests only: the state a sign-in would leave.
     */
    public static void setLogin(Context context, String sessionID, String wxNickName, boolean vip, String offTime) {
        prefs(context).edit().putString("sessionID", sessionID).putString("wxNickName", wxNickName)
                .putBoolean("vip", vip).putString("offTime", offTime).commit();
    }

    /**
     * True, and the sign-in screen opens, when nobody is signed in.
     */
    public boolean checkLogin(Activity activity) {
        if (TextUtils.isEmpty(getSessionID(activity))) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return true;
        }
        return false;
    }

    public void loginOut() {
        prefs(MyApp.getContext()).edit().clear().commit();
    }

    public void showSureDialog(Activity activity, boolean isWarning, String title, String msg, boolean cancelable, boolean showCancel, String cancelText, String sureText, final OnResultClickListener listener) {
        LayoutDialogUtil.showSureDialog(activity, title, msg, cancelable, showCancel, cancelText, sureText, new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isSuccess) {
                listener.result(isSuccess);
            }
        });
    }

    /**
     * The membership prompt: its sure button opens the membership screen.
     */
    public static void checkVIP(final Context context, String msg) {
        LayoutDialogUtil.showSureDialog(context, "温馨提示", msg, true, true, "取消", "开通会员", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isSuccess) {
                if (isSuccess) {
                    context.startActivity(new Intent(context, PayVIPActivity.class));
                }
            }
        });
    }

    public static boolean getVip(Context context) {
        return prefs(context).getBoolean("vip", false);
    }

    public static String getSessionID(Context context) {
        return prefs(context).getString("sessionID", "");
    }

    public static boolean getLoginByWx(Context context) {
        return !TextUtils.isEmpty(getWxNickName(context));
    }

    public static String getWxNickName(Context context) {
        return prefs(context).getString("wxNickName", "");
    }

    public static String getWxImg(Context context) {
        return prefs(context).getString("wxImg", "");
    }

    public static String getOffTime(Context context) {
        return prefs(context).getString("offTime", "");
    }
}
