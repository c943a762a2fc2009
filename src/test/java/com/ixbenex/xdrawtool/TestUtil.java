package com.ixbenex.xdrawtool;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ixbenex.xdrawtool.AD.MyApp;
import com.ixbenex.xdrawtool.Activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part in the tests: start the main screen as a debug build has it, read what it shows.
 */
class TestUtil {

    static MainActivity startMain() {
        // FileProvider keeps its roots in a static cache, while every test has its own files folder.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        MyApp.getContext().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        MyApp.getInstance().init();
        return Robolectric.setupActivity(MainActivity.class);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text of a view and its children, a line each. */
    static String texts(View view) {
        StringBuilder texts = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** The fragment of a page of the main screen, after showing that page. */
    static Fragment page(MainActivity main, int position) {
        ViewPager pager = main.findViewById(R.id.id_view_pager);
        pager.setCurrentItem(position, false);
        idle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    /** A finger put down at the first point, moved to the second and lifted. */
    static void stroke(View view, float x0, float y0, float x1, float y1) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** The screen that the activity started last, running. */
    static <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(MyApp.getInstance()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static GridView grid(MainActivity main, int position) {
        return page(main, position).getView().findViewById(R.id.id_listview);
    }
}
