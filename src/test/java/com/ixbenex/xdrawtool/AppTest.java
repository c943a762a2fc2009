/*
 * Robolectric tests of the first-run consent flow and of the main screen's category tabs. The
 * first three drive the dialog that FirstActivity shows: confirming before and after ticking the
 * checkbox, cancelling, and following the service agreement link. The last starts MainActivity
 * through TestUtil, adds drawings, and checks how many items each tab's grid holds.
 */
package com.ixbenex.xdrawtool;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.ixbenex.xdrawtool.AD.ADSDK;
import com.ixbenex.xdrawtool.AD.FirstActivity;
import com.ixbenex.xdrawtool.Activity.MainActivity;
import com.ixbenex.xdrawtool.Activity.WebViewActivity;
import com.ixbenex.xdrawtool.Bean.SQL.DrawBean;
import com.ixbenex.xdrawtool.Bean.SQL.DrawBeanSqlUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void consentOpensMainAndIsAskedOnce() {
        FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_sure).performClick();
        // Confirming with the box unticked shows a toast and leaves the dialog open without
        // starting another screen.
        assertEquals("请先勾选同意按钮才可继续！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(first).getNextStartedActivity());
        ((CheckBox) dialog.findViewById(R.id.id_checkbox)).setChecked(true);
        dialog.findViewById(R.id.tv_sure).performClick();
        // With the box ticked, confirming opens MainActivity, finishes the splash and closes the
        // dialog.
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
        assertFalse(dialog.isShowing());

        FirstActivity again = Robolectric.setupActivity(FirstActivity.class);
        // A second launch creates no new dialog and goes straight to MainActivity, so the consent
        // choice survives the first activity.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelClosesTheSplash() {
        FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void agreementPageOpensWithItsTitle() {
        FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_server).performClick();
        Intent intent = shadowOf(first).getNextStartedActivity();
        // Builds the page from the very intent the link started, so URL and title come from that
        // intent.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(ADSDK.HOST + "/server.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        TitleBarView bar = page.findViewById(R.id.id_title_bar);
        assertTrue(TestUtil.texts(bar).contains("《服务协议》"));
        ((android.view.ViewGroup) bar).getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void tabsFollowCategoriesAndPagesTheirDrawings() {
        MainActivity main = TestUtil.startMain();
        // Four tab labels, each followed by a newline: the first tab plus three default
        // categories.
        assertEquals("全部\n涂鸦\n速记\n灵感\n", TestUtil.texts(main.findViewById(R.id.id_tb_three)));
        DrawBeanSqlUtil.getInstance().add(new DrawBean(null, "a", "", "涂鸦", "/a.png"));
        DrawBeanSqlUtil.getInstance().add(new DrawBean(null, "b", "", "速记", "/b.png"));
        DrawBeanSqlUtil.getInstance().add(new DrawBean(null, "c", "", "涂鸦", "/c.png"));
        // Tab 1 is the first category with two drawings, tab 0 shows all three and tab 2 one; no
        // reload is needed because each add posts a ChangDrawBean.
        assertEquals(2, TestUtil.grid(main, 1).getCount());
        assertEquals(3, TestUtil.grid(main, 0).getCount());
        assertEquals(1, TestUtil.grid(main, 2).getCount());
        // The fourth tab's category holds no drawings, so its page shows the empty layout.
        assertEquals(View.VISIBLE, TestUtil.page(main, 3).getView().findViewById(R.id.id_empty_layout).getVisibility());
    }
}
