/*
 * Robolectric tests of the main screen and the features around the drawings. They cover the
 * category list screen and how its edits reach the main tabs, the tabs after recreation, and the
 * settings popup. They also cover the drawer in signed-out, signed-in and expired states, its
 * information rows, and the release check at startup. Tests start MainActivity through
 * TestUtil.startMain, store rows directly with DrawBeanSqlUtil and sign-in state with
 * YYPaySDK.setLogin, then drive the newest AlertDialog or popup menu through Robolectric shadows.
 * Helpers idle the main looper after each click, so work posted there finishes before the
 * assertions read the views.
 */
package com.ixbenex.xdrawtool;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.ixbenex.xdrawtool.AD.ADSDK;
import com.ixbenex.xdrawtool.AD.MyApp;
import com.ixbenex.xdrawtool.Activity.MainActivity;
import com.ixbenex.xdrawtool.Activity.RangeListActivity;
import com.ixbenex.xdrawtool.Bean.SQL.DrawBean;
import com.ixbenex.xdrawtool.Activity.xdrawDevActivity001;
import com.ixbenex.xdrawtool.Bean.SQL.DrawBeanSqlUtil;
import com.ixbenex.xdrawtool.wxapi.AboutUsActivity;
import com.ixbenex.xdrawtool.wxapi.DelUserActivity;
import com.ixbenex.xdrawtool.wxapi.HttpUtilXYPro;
import com.ixbenex.xdrawtool.wxapi.LoginActivity;
import com.ixbenex.xdrawtool.wxapi.YYPaySDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** Types into the latest input dialog and confirms. */
    private static void type(String text) {
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(text);
        // The text has to be in place before the positive button reads it.
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /** Presses a button of the latest dialog. */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs work posted to the main looper, such as list refreshes, before the caller checks
        // any views.
        TestUtil.idle();
    }

    private static View row(RecyclerView list, int position) {
        // Only rows laid out on screen have a holder; for any other row this returns null and
        // reading itemView throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows' texts in adapter order. */
    private static String rows(RecyclerView list) {
        // Each row adds its texts with a trailing newline, so three rows give "a\nb\nc\n".
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.append(TestUtil.texts(row(list, i)));
        }
        return texts.toString();
    }

    /** Holds a row's sort handle and drags it down or up by whole rows, then lets go. */
    private static void drag(RecyclerView list, int from, int to) {
        int[] listAt = new int[2];
        int[] handleAt = new int[2];
        list.getLocationInWindow(listAt);
        row(list, from).findViewById(R.id.id_sort).getLocationInWindow(handleAt);
        // The handle's position relative to the list, 5 pixels inside its top-left corner, because
        // the list receives the events in its own coordinates.
        float x = handleAt[0] - listAt[0] + 5;
        float y = handleAt[1] - listAt[1] + 5;
        // Each row step moves one row height plus 30 pixels; dragging from 1 to 0 with 100-pixel
        // rows gives dy = -130.
        float dy = (to - from) * (row(list, 0).getHeight() + 30);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves in equal steps, 20 ms apart, carry the drag gradually to its end point before
        // the finger lifts at 300 ms.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, step * 20, MotionEvent.ACTION_MOVE, x, y + dy * step / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, x, y + dy, 0));
        TestUtil.idle();
    }

    @Test
    public void categoriesAddRenameDeleteAndReorder() {
        MainActivity main = TestUtil.startMain();
        // Adding a row under 灵感 puts 灵感 into the category list, after 涂鸦 and 速记.
        DrawBeanSqlUtil.getInstance().add(new DrawBean(null, "x", "", "灵感", "/x.png"));
        main.findViewById(R.id.sort_list).performClick();
        RangeListActivity ranges = TestUtil.next(RangeListActivity.class);
        RecyclerView list = ranges.findViewById(R.id.id_swip_recycleview);
        assertEquals("涂鸦\n速记\n灵感\n", rows(list));
        ((ViewGroup) ranges.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        type("作业");
        // Renames row 0 (涂鸦) to 草图; the next click then deletes row 1 (速记).
        row(list, 0).findViewById(R.id.id_edit).performClick();
        type("草图");
        row(list, 1).findViewById(R.id.id_del).performClick();
        TestUtil.idle();
        assertEquals("草图\n灵感\n作业\n", rows(list));
        // Drags 灵感 above 草图.
        drag(list, 1, 0);
        assertEquals("灵感\n草图\n作业\n", rows(list));
        // The main screen's tab strip follows the new order, after its fixed 全部 tab.
        assertEquals("全部\n灵感\n草图\n作业\n", TestUtil.texts(main.findViewById(R.id.id_tb_three)));
        // Page 1 is now 灵感 with its one row, while page 2, the renamed category, shows its empty
        // layout.
        assertEquals(1, TestUtil.grid(main, 1).getCount());
        assertEquals(View.VISIBLE, TestUtil.page(main, 2).getView().findViewById(R.id.id_empty_layout).getVisibility());
        // Deleting row 0 three times removes every category.
        for (int i = 0; i < 3; i++) {
            row(list, 0).findViewById(R.id.id_del).performClick();
            TestUtil.idle();
        }
        assertEquals(View.VISIBLE, ranges.findViewById(R.id.id_empty).getVisibility());
        assertEquals(0, list.getChildCount());
        // On the empty screen, adding goes through the separate id_add button.
        ranges.findViewById(R.id.id_add).performClick();
        type("新");
        assertEquals("新\n", rows(list));
        assertEquals("全部\n新\n", TestUtil.texts(main.findViewById(R.id.id_tb_three)));
    }

    @Test
    public void tabsComeBackWhenTheScreenIsRecreated() {
        TestUtil.startMain();
        DrawBeanSqlUtil.getInstance().add(new DrawBean(null, "a", "", "涂鸦", "/a.png"));
        DrawBeanSqlUtil.getInstance().add(new DrawBean(null, "b", "", "速记", "/b.png"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        // Page 0 holds the rows of every category, while page 2, 速记, holds only its own.
        assertEquals(2, TestUtil.grid(main, 0).getCount());
        assertEquals(1, TestUtil.grid(main, 2).getCount());
    }

    private static String text(MainActivity main, int id) {
        return TestUtil.texts(main.findViewById(id));
    }

    @Test
    public void settingsClearAfterConfirmAndExit() {
        MainActivity main = TestUtil.startMain();
        main.findViewById(R.id.top_setting).performClick();
        // Menu item 0 clears all rows; with no rows stored it only shows a toast and opens no
        // confirmation.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(0, 0);
        assertEquals("请先添加内容", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        DrawBeanSqlUtil.getInstance().add(new DrawBean(null, "a", "", "涂鸦", "/a.png"));
        DrawBeanSqlUtil.getInstance().add(new DrawBean(null, "b", "", "速记", "/b.png"));
        // With rows stored, page 1's empty layout is hidden.
        View empty = TestUtil.page(main, 1).getView().findViewById(R.id.id_empty_layout);
        assertEquals(View.GONE, empty.getVisibility());
        main.findViewById(R.id.top_setting).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(0, 0);
        // The rows stay until the confirmation's positive button is pressed.
        assertEquals(2, DrawBeanSqlUtil.getInstance().searchAllRange().size());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, DrawBeanSqlUtil.getInstance().searchAllRange().size());
        // Clearing also refreshes page 1: the empty layout is shown and the grid is empty.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, ((GridView) TestUtil.page(main, 1).getView().findViewById(R.id.id_listview)).getCount());

        main.findViewById(R.id.sort_list).performClick();
        RangeListActivity ranges = TestUtil.next(RangeListActivity.class);
        main.findViewById(R.id.top_setting).performClick();
        // Item 1 exits, which finishes both the main screen and the RangeListActivity opened above
        // it.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(1, 0);
        assertTrue(main.isFinishing());
        assertTrue(ranges.isFinishing());
    }

    @Test
    public void signedOutDrawerGoesToSignIn() {
        MainActivity main = TestUtil.startMain();
        // When signed out, the drawer shows sign-in prompts and hides the logout and account
        // deletion rows.
        assertEquals("登录账号\n", text(main, R.id.id_user_name));
        assertEquals("登录账号，畅享专属权益\n", text(main, R.id.id_offtime));
        assertEquals(View.GONE, main.findViewById(R.id.id_login_out).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.id_del_user).getVisibility());
        // Both the account row and the VIP row lead to LoginActivity.
        main.findViewById(R.id.id_login_layout).performClick();
        TestUtil.next(LoginActivity.class);
        main.findViewById(R.id.id_vip_layout).performClick();
        TestUtil.next(LoginActivity.class);
    }

    @Test
    public void signedInVipDrawerCopiesLogsOutAndDeletes() {
        // A known ANDROID_ID lets the test check both the id row and the copied text.
        Settings.Secure.putString(MyApp.getContext().getContentResolver(), Settings.Secure.ANDROID_ID, "id42");
        YYPaySDK.setLogin(MyApp.getContext(), "s1", "小明", true, "2026-12-31");
        // A VIP expiry is shown as 到期时间： followed by the date; the far-off expiry set next shows
        // 永久会员 instead.
        assertEquals("到期时间：2026-12-31\n", text(TestUtil.startMain(), R.id.id_offtime));
        YYPaySDK.setLogin(MyApp.getContext(), "s1", "小明", true, "2199-01-01");
        MainActivity main = TestUtil.startMain();
        assertEquals("小明\nid42\n到期时间：永久会员\n", text(main, R.id.id_user_name) + text(main, R.id.id_user_id) + text(main, R.id.id_offtime));
        // For a VIP, id_vip_yes is shown and the id_vip_layout row is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_vip_yes).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.id_vip_layout).getVisibility());
        main.findViewById(R.id.id_user_id_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) MyApp.getContext().getSystemService(MyApp.CLIPBOARD_SERVICE);
        // Copying puts exactly the ANDROID_ID on the clipboard and shows a toast.
        assertEquals("id42", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals("ID复制成功！", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.id_del_user).performClick();
        TestUtil.next(DelUserActivity.class);
        main.findViewById(R.id.id_login_out).performClick();
        // Logging out takes effect only after confirming, and the drawer then returns to its
        // signed-out texts.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("登录账号\n", text(main, R.id.id_user_name));
        assertEquals(View.GONE, main.findViewById(R.id.id_login_out).getVisibility());
    }

    @Test
    public void expiredSessionOffersSignInOrExit() {
        // A signed-in state with no VIP and no expiry, combined with HttpUtilXYPro being offline,
        // makes startup show the expired-session dialog.
        YYPaySDK.setLogin(MyApp.getContext(), "s1", "", false, "");
        // sOffLine is static, so the finally block resets it for the following tests even if an
        // assertion fails.
        HttpUtilXYPro.sOffLine = true;
        try {
            TestUtil.startMain();
            assertEquals("您的登录信息已过期，请重新登录！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
            // The positive button goes to LoginActivity; on a fresh main screen, the negative
            // button finishes it.
            press(AlertDialog.BUTTON_POSITIVE);
            TestUtil.next(LoginActivity.class);
            MainActivity main = TestUtil.startMain();
            press(AlertDialog.BUTTON_NEGATIVE);
            assertTrue(main.isFinishing());
        } finally {
            HttpUtilXYPro.sOffLine = false;
        }
    }

    @Test
    public void drawerInformationRows() {
        MainActivity main = TestUtil.startMain();
        main.findViewById(R.id.id_about_us).performClick();
        // The about screen shows the app name and version 1.0, the same version that the update
        // row shows.
        assertTrue(TestUtil.texts(TestUtil.next(AboutUsActivity.class).getWindow().getDecorView()).contains("画画本\n版本：1.0"));
        assertTrue(text(main, R.id.id_bt_update).contains("当前版本1.0"));
        main.findViewById(R.id.id_bt_update).performClick();
        // At the current version, the update row only shows a toast.
        assertEquals("已经是最新版本！", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.id_private).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        // The policy page receives its title and a URL on ADSDK.HOST as extras.
        assertEquals("《隐私政策》" + ADSDK.HOST + "/private.html", page.getStringExtra("title") + page.getStringExtra("url"));

        main.findViewById(R.id.id_bt_quetion).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals("mailto", mail.getData().getScheme());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The feedback mail body carries the device brand, the model and the Android release.
        assertTrue(body.contains(Build.BRAND) && body.contains(Build.MODEL) && body.contains("Android" + Build.VERSION.RELEASE));
        // With checkActivities on, Robolectric fails any start that no installed app can handle,
        // and the screen then shows R.string.pnsp as a toast. It is turned off again for the
        // checks below.
        shadowOf(MyApp.getInstance()).checkActivities(true);
        main.findViewById(R.id.id_bt_quetion).performClick();
        assertEquals(main.getString(R.string.pnsp), ShadowToast.getTextOfLatestToast());
        shadowOf(MyApp.getInstance()).checkActivities(false);

        main.findViewById(R.id.id_bt_share).performClick();
        // Sharing starts a chooser, and the text of the wrapped intent ends with the package
        // query.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("apkName=com.ixbenex.xdrawtool"));
        main.findViewById(R.id.bt_share_list).performClick();
        // Each of these two rows opens its own titled dialog.
        assertEquals("个人信息共享清单", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        main.findViewById(R.id.bt_share_sdk).performClick();
        assertEquals("第三方SDK列表", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        main.findViewById(R.id.id_bt_exit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void signatureCheckClosesReleaseBuildsOnly() {
        // init runs here without the debuggable flag that TestUtil.startMain sets, so the main
        // screen finishes itself at once.
        MyApp.getInstance().init();
        assertTrue(Robolectric.setupActivity(MainActivity.class).isFinishing());
        MainActivity main = TestUtil.startMain();
        assertFalse(main.isFinishing());
        // A long press on the update row opens xdrawDevActivity001, whose texts include the
        // version and the package name.
        main.findViewById(R.id.id_bt_update).performLongClick();
        String dev = TestUtil.texts(TestUtil.next(xdrawDevActivity001.class).getWindow().getDecorView());
        assertTrue(dev.contains("1.0") && dev.contains("com.ixbenex.xdrawtool"));
    }
}
