/*
 * Robolectric tests of the drawing features reached from the main screen's second page, and of the
 * drawing helpers behind them. Most tests start MainActivity through TestUtil.startMain, open the
 * add menu and pick an entry with ShadowAlertDialog, then draw with synthetic touch strokes. They
 * then check what was stored: the rows returned by DrawBeanSqlUtil.searchAllByRange and the pixels
 * of the decoded image file. The SDK tests get the bitmap through a callback that writes it into a
 * one-element array instead, and the last test calls FloodFill directly on a small bitmap.
 */
package com.ixbenex.xdrawtool;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;

import com.ixbenex.xdrawtool.AD.MyApp;
import com.ixbenex.xdrawtool.Activity.MainActivity;
import com.ixbenex.xdrawtool.Bean.SQL.DrawBean;
import com.ixbenex.xdrawtool.Bean.SQL.DrawBeanSqlUtil;
import com.ixbenex.xdrawtool.Draw.Activity.ColorImageActivity;
import com.ixbenex.xdrawtool.Draw.Activity.DrawActivity;
import com.ixbenex.xdrawtool.Draw.ChangeColor.floodfill.FloodFill;
import com.ixbenex.xdrawtool.Draw.SDK.ColorImageViewSDK;
import com.ixbenex.xdrawtool.Draw.SDK.DrawViewSDK;
import com.ixbenex.xdrawtool.Util.ImgUtil;
import com.youyi.yymagicdrawlibrary.SDK.MagicDrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawTest {

    /**
     * Set by add and reused by tests that click the add button again on the same screen.
     */
    private MainActivity mMain;

    /** Shows the 涂鸦 page, taps its add button and picks an item of the menu. */
    private void add(int item) {
        mMain = TestUtil.startMain();
        TestUtil.page(mMain, 1).getView().findViewById(R.id.bt_add).performClick();
        // As the tests below assert, index 0 leads to DrawActivity, 1 to MagicDrawActivity and 2
        // to the photo picker.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private List<DrawBean> saved() {
        // Queried fresh on each call, so it reflects every save made since the last call.
        return DrawBeanSqlUtil.getInstance().searchAllByRange("涂鸦");
    }

    @Test
    public void blankBoardSavesUnderTheTab() {
        add(0);
        DrawActivity board = TestUtil.next(DrawActivity.class);
        // A horizontal line along y = 40 from x = 20 to x = 200, so the checked pixel (100, 40)
        // lies on it.
        TestUtil.stroke(board.findViewById(R.id.id_board), 20, 40, 200, 40);
        board.findViewById(R.id.id_save).performClick();
        assertTrue(board.isFinishing());
        assertEquals(1, saved().size());
        File file = new File(saved().get(0).getImgPath());
        assertTrue(file.exists());
        // The image must be written under the app's private files folder.
        assertTrue(file.getPath().startsWith(MyApp.getContext().getFilesDir().getPath()));
        // No colour was stored, so the line is expected to be red.
        assertEquals(Color.RED, BitmapFactory.decodeFile(file.getPath()).getPixel(100, 40));
        // The grid on page 1 must show the new drawing without the main screen being restarted.
        assertEquals(1, TestUtil.grid(mMain, 1).getCount());
    }

    @Test
    public void addNeedsNetworkAndMembershipPastFive() {
        ConnectivityManager manager = (ConnectivityManager) MyApp.getContext().getSystemService(MyApp.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // Keep the current network info so it can be restored later, then report no network so the
        // add button's network check fails first.
        shadowOf(manager).setActiveNetworkInfo(null);
        mMain = TestUtil.startMain();
        View add = TestUtil.page(mMain, 1).getView().findViewById(R.id.bt_add);
        add.performClick();
        assertEquals("请先打开网络", ShadowToast.getTextOfLatestToast());
        // While offline, only a toast shows and the add menu never opens.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(manager).setActiveNetworkInfo(online);
        // Six rows under 速记 rather than 涂鸦 are enough to trigger the prompt, so the limit also
        // counts rows of other categories.
        for (int i = 0; i < 6; i++) {
            DrawBeanSqlUtil.getInstance().add(new DrawBean(null, "d" + i, "", "速记", "/d.png"));
        }
        add.performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请开通会员后再使用哦！", shadowOf(prompt).getMessage());
        // While the prompt is showing, no drawing screen is started.
        assertNull(shadowOf(mMain).getNextStartedActivity());
    }

    @Test
    public void symmetricDrawingIsMirroredAndSaved() {
        add(1);
        MagicDrawActivity board = TestUtil.next(MagicDrawActivity.class);
        // In the board's layout, child 0 is the save control and child 1 is the drawing view;
        // clicking child 0 writes a row under 涂鸦.
        ViewGroup layout = (ViewGroup) ((ViewGroup) board.findViewById(android.R.id.content)).getChildAt(0);
        View view = layout.getChildAt(1);
        // A short stroke on the left half, from x = 20 to x = 60 along y = 60.
        TestUtil.stroke(view, 20, 60, 60, 60);
        layout.getChildAt(0).performClick();
        Bitmap bitmap = BitmapFactory.decodeFile(saved().get(0).getImgPath());
        assertNotEquals(Color.WHITE, bitmap.getPixel(40, 60));
        // Pixel x = width - 40 mirrors x = 40 across the vertical centre; for a 480-wide view that
        // pixel is 440.
        assertNotEquals(Color.WHITE, bitmap.getPixel(view.getWidth() - 40, 60));
        // The centre stays white, so the copy is a reflection and not a line joining both halves.
        assertEquals(Color.WHITE, bitmap.getPixel(view.getWidth() / 2, 60));
    }

    @Test
    public void framedPhotoNeedsPermissionAndAPick() {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // One 40x30 picture is placed in the public Pictures folder, so the picker lists p.png
        // first.
        ImgUtil.saveBitmpToFile(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), new File(pictures, "p.png"));
        add(2);
        // Without storage permission, the latest dialog is still the three-item add menu, so no
        // picker has opened.
        assertEquals(3, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
        shadowOf(MyApp.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With pick = -1 the picker is cancelled and the test checks that nothing was saved; with
        // pick = 0, p.png is chosen.
        for (int pick = -1; pick <= 0; pick++) {
            TestUtil.page(mMain, 1).getView().findViewById(R.id.bt_add).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("p.png", shadowOf(picker).getItems()[0]);
            if (pick < 0) {
                picker.cancel();
                assertEquals(0, saved().size());
            } else {
                shadowOf(picker).clickOnItem(pick);
            }
        }
        Bitmap framed = BitmapFactory.decodeFile(saved().get(0).getImgPath());
        // The framed image is 16 pixels larger than the 40x30 source in each dimension, giving
        // 56x46.
        assertEquals(56, framed.getWidth());
        assertEquals(46, framed.getHeight());
    }

    @Test
    public void boardDrawsWithTheStoredSettings() {
        // An array slot lets the lambda hand the bitmap back, because a captured local must be
        // effectively final.
        final Bitmap[] result = new Bitmap[1];
        DrawViewSDK.setColor(MyApp.getContext(), "#0000FF");
        // Colour and size are stored before the board opens, so the board picks them up when it
        // starts.
        DrawViewSDK.setBig(MyApp.getContext(), 30);
        DrawViewSDK.getInstance().startDraw(MyApp.getContext(), (success, bitmap) -> result[0] = bitmap);
        DrawActivity board = TestUtil.next(DrawActivity.class);
        View view = board.findViewById(R.id.id_board);
        TestUtil.stroke(view, 20, 50, 200, 50);
        board.findViewById(R.id.id_pen).performClick();
        // After the pen button the stored mode is 0. The stroke below, over x = 150..200, leaves
        // transparent pixels there, as the check at x = 175 shows.
        assertEquals(0, DrawViewSDK.getDrawMode(MyApp.getContext()));
        TestUtil.stroke(view, 150, 50, 200, 50);
        board.findViewById(R.id.id_color).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Choosing the first colour stores black, yet the line drawn earlier stays blue.
        assertEquals("#000000", DrawViewSDK.getColor(MyApp.getContext()));
        board.findViewById(R.id.id_save).performClick();
        assertEquals(Color.BLUE, result[0].getPixel(100, 50));
        // The stored size 30 shows in the line's thickness: y = 63, 13 pixels from the centre
        // line, is painted, while y = 67, 17 pixels away, stays transparent (0).
        assertEquals(Color.BLUE, result[0].getPixel(100, 63));
        assertEquals(0, result[0].getPixel(100, 67));
        assertEquals(0, result[0].getPixel(175, 50));
    }

    @Test
    public void colourFillFillsTheTappedRegionOnly() {
        final Bitmap[] result = new Bitmap[1];
        Bitmap twoRegions = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        twoRegions.eraseColor(Color.WHITE);
        // A default Paint fills with black, so columns 0..49 are black and columns 50..99 white,
        // giving two regions split at x = 50.
        new Canvas(twoRegions).drawRect(0, 0, 50, 100, new Paint());
        ColorImageViewSDK.setColor(MyApp.getContext(), "#00FF00");
        ColorImageViewSDK.getInstance().startDraw(Robolectric.setupActivity(Activity.class), twoRegions, (success, bitmap) -> result[0] = bitmap);
        ColorImageActivity screen = TestUtil.next(ColorImageActivity.class);
        ImageView image = screen.findViewById(R.id.id_img);
        float[] point = {75, 50};
        // (75, 50) is a bitmap coordinate in the white half; the image matrix maps it to the view
        // point where the tap lands.
        image.getImageMatrix().mapPoints(point);
        // Identical start and end points make the stroke a single tap.
        TestUtil.stroke(image, point[0], point[1], point[0], point[1]);
        screen.findViewById(R.id.id_save).performClick();
        assertEquals(Color.GREEN, result[0].getPixel(99, 0));
        assertEquals(Color.GREEN, result[0].getPixel(50, 99));
        // Column 49, the last black column, stays black, so the fill stops at the edge of its
        // region.
        assertEquals(Color.BLACK, result[0].getPixel(49, 50));
    }

    @Test
    public void floodFillStopsAtOtherColoursAndEdges() {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int y = 0; y < 10; y++) {
            bitmap.setPixel(5, y, Color.BLACK);
        }
        FloodFill fill = new FloodFill();
        // Both -0.5 and 10 (equal to the width) lie outside the bitmap, so no fill happens. The
        // unchanged pixel (0, 3) shows that a negative fraction is not rounded into column 0.
        assertNull(fill.start(bitmap, new PointF(-0.5f, 3)));
        assertNull(fill.start(bitmap, new PointF(10, 3)));
        assertEquals(Color.WHITE, bitmap.getPixel(0, 3));
        // Starting from (2, 2), the red fill covers columns 0..4 in every row and stops at the
        // black column 5, leaving columns 6..9 white.
        assertNotNull(fill.start(bitmap, new PointF(2, 2)));
        for (int y = 0; y < 10; y++) {
            assertEquals(Color.RED, bitmap.getPixel(0, y));
            assertEquals(Color.RED, bitmap.getPixel(4, y));
            assertEquals(Color.BLACK, bitmap.getPixel(5, y));
            assertEquals(Color.WHITE, bitmap.getPixel(6, y));
            assertEquals(Color.WHITE, bitmap.getPixel(9, y));
        }
    }
}
