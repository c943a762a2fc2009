/*
 * Keeps the running application in a static field so code without a Context, such as DBHelper and
 * ImgUtil, can reach it, and tracks live activities through lifecycle callbacks. onCreate must run
 * before getInstance or getContext return anything but null. An activity joins the list when it is
 * created and leaves it when it is destroyed, and exit() finishes whatever is listed at that
 * moment. init() is kept apart from onCreate.
 */
package com.ixbenex.xdrawtool.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {

    /**
     * Null until the framework creates the application and calls onCreate.
     */
    private static MyApp sInstance;

    // Every screen of the app that is alive, so exit() can close them all.
    private final List<Activity> mActivityList = new ArrayList<>();

    public static MyApp getInstance() {
        return sInstance;
    }

    /**
     * The same object as getInstance, typed as Context; DBHelper compares it by identity to notice
     * a new application object.
     */
    public static Context getContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivityList.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivityList.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * What runs only after the user's consent.
     */
    public void init() {
        ToastUtil.init(this);
    }

    /**
     * Closes every open screen of the app.
     */
    public void exit() {
        // Loops over a copy, because onActivityDestroyed removes from mActivityList and changing
        // the live list during iteration would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
    }
}
