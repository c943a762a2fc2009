/*
 * Prints what the launcher screen shows. It resolves the package's launch intent, loads that
 * activity class by name and sets it up with Robolectric. It then prints the texts of the
 * activity's window and of any dialog still showing.
 */
package com.ixbenex.xdrawtool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.ixbenex.xdrawtool.AD.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: launches the app's launcher as a phone would and prints what the screen shows.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Intent launch = MyApp.getContext().getPackageManager().getLaunchIntentForPackage(MyApp.getContext().getPackageName());
        // The class name comes from the manifest's launcher entry.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("== " + launcher.getSimpleName() + " ==");
        System.out.print(TestUtil.texts(screen.getWindow().getDecorView()));
        // Startup may open a dialog over the screen, so it is printed too.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog ==");
            System.out.print(TestUtil.texts(dialog.getWindow().getDecorView()));
        }
    }
}
