/*
 * Robolectric tests of DrawShowImgActivity, the pager that shows saved drawings one per page. Each
 * test saves three pictures under 涂鸦 through open, starts the main screen, taps one cell of a grid
 * and runs the viewer from the intent that tap started. Paging, toolbar toggling, recreation,
 * sharing, cropping, rotating, deleting and saving are then checked against the files and the
 * database.
 */
package com.ixbenex.xdrawtool;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbenex.xdrawtool.AD.MyApp;
import com.ixbenex.xdrawtool.Activity.DrawShowImgActivity;
import com.ixbenex.xdrawtool.Bean.SQL.DrawBean;
import com.ixbenex.xdrawtool.Bean.SQL.DrawBeanSqlUtil;
import com.ixbenex.xdrawtool.Util.ImgUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /**
     * Paths are kept in save order; grids list the newest first, so grid position 0 is mPaths[2]
     * and position 2 is mPaths[0].
     */
    private final String[] mPaths = new String[3];
    private DrawShowImgActivity mViewer;

    /** Saves three pictures of different widths under 涂鸦, oldest first, and taps one in a grid. */
    private void open(int page, int position) {
        for (int i = 0; i < 3; i++) {
            // Widths of 30, 40 and 50 let a check tell the files apart; each picture has a black
            // 10x10 square at its top-left.
            Bitmap bitmap = Bitmap.createBitmap(30 + 10 * i, 20, Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawRect(0, 0, 10, 10, new Paint());
            mPaths[i] = ImgUtil.saveBitmpToAPPWhite(bitmap, "p" + i);
            DrawBeanSqlUtil.getInstance().add(new DrawBean(null, "d" + i, "", "涂鸦", mPaths[i]));
        }
        // Page 0 is the 全部 tab and page 1 the 涂鸦 tab, and both hold the same three rows.
        GridView grid = TestUtil.grid(TestUtil.startMain(), page);
        grid.getAdapter().getView(position, null, grid).performClick();
        mViewer = TestUtil.next(DrawShowImgActivity.class);
    }

    private String shown() {
        // The path, a space, then the position counter, for example mPaths[1] + " (2/3)".
        return ((TextView) mViewer.findViewById(R.id.id_path)).getText() + " " + ((TextView) mViewer.findViewById(R.id.id_positon_now)).getText();
    }

    private void tap(int id) {
        mViewer.findViewById(id).performClick();
        TestUtil.idle();
    }

    @Test
    public void opensTheTappedPictureAndPages() {
        open(1, 1);
        assertEquals(mPaths[1] + " (2/3)", shown());
        ((ViewPager) mViewer.findViewById(R.id.id_view_pager)).setCurrentItem(2);
        // Item 2 is the oldest picture, mPaths[0], counted as 3 of 3.
        assertEquals(mPaths[0] + " (3/3)", shown());
        // Each tap on the photo toggles both bars.
        tap(R.id.id_yy_photoview);
        assertEquals(View.GONE, mViewer.findViewById(R.id.id_top_layout).getVisibility());
        assertEquals(View.GONE, mViewer.findViewById(R.id.id_bottom_layout).getVisibility());
        tap(R.id.id_yy_photoview);
        assertEquals(View.VISIBLE, mViewer.findViewById(R.id.id_top_layout).getVisibility());
        assertEquals(View.VISIBLE, mViewer.findViewById(R.id.id_bottom_layout).getVisibility());
    }

    @Test
    public void pagesComeBackWhenTheScreenIsRecreated() {
        open(1, 1);
        // Recreating with the same intent keeps the path and loads the image again.
        DrawShowImgActivity viewer = Robolectric.buildActivity(DrawShowImgActivity.class, mViewer.getIntent()).setup().recreate().get();
        assertEquals(mPaths[1], ((TextView) viewer.findViewById(R.id.id_path)).getText().toString());
        assertNotNull(((ImageView) viewer.findViewById(R.id.id_yy_photoview)).getDrawable());
    }

    @Test
    public void sharesTheFileThroughTheFileProvider() throws Exception {
        open(1, 0);
        tap(R.id.id_share);
        Intent chooser = shadowOf(MyApp.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ixbenex.xdrawtool.fileprovider", uri.getAuthority());
        // A width of 50 proves that the shared URI streams mPaths[2], the tapped picture.
        assertEquals(50, BitmapFactory.decodeStream(MyApp.getContext().getContentResolver().openInputStream(uri)).getWidth());
    }

    @Test
    public void cropWritesOverTheFileAndReloads() {
        open(1, 0);
        File file = new File(mPaths[2]);
        // Setting the time to 0 first makes the rewrite show up as a new modification time.
        file.setLastModified(0);
        Object adapter = ((ViewPager) mViewer.findViewById(R.id.id_view_pager)).getAdapter();
        tap(R.id.id_edit);
        assertNotEquals(0, file.lastModified());
        assertEquals(50, BitmapFactory.decodeFile(mPaths[2]).getWidth());
        // A new pager adapter shows that the viewer reloaded after the crop.
        assertNotSame(adapter, ((ViewPager) mViewer.findViewById(R.id.id_view_pager)).getAdapter());
    }

    @Test
    public void rotatesAQuarterTurnPerTap() {
        open(1, 0);
        tap(R.id.id_rotate);
        Bitmap turned = BitmapFactory.decodeFile(mPaths[2]);
        assertEquals(20, turned.getWidth());
        assertEquals(50, turned.getHeight());
        // A clockwise quarter turn maps (x, y) to (19 - y, x) in the 20-wide result, so the square
        // now spans x = 10..19 and (15, 5) is black.
        assertEquals(Color.BLACK, turned.getPixel(15, 5));
        // Four turns in all restore the 50-wide picture; (45, 15), transparent in the source
        // bitmap, reads as white from the file.
        for (int i = 0; i < 3; i++) {
            tap(R.id.id_rotate);
        }
        Bitmap back = BitmapFactory.decodeFile(mPaths[2]);
        assertEquals(50, back.getWidth());
        assertEquals(Color.BLACK, back.getPixel(5, 5));
        assertEquals(Color.WHITE, back.getPixel(45, 15));
    }

    @Test
    public void deleteStepsBackAndClosesAfterTheLastInTheAllView() {
        // On the 全部 tab, position 2 is the oldest picture, shown as 3 of 3.
        open(0, 2);
        // Deleting the last page steps back to the previous one.
        tap(R.id.id_del);
        assertEquals(2, DrawBeanSqlUtil.getInstance().searchAllRange().size());
        assertEquals(mPaths[1] + " (2/2)", shown());
        tap(R.id.id_del);
        assertEquals(mPaths[2] + " (1/1)", shown());
        assertFalse(mViewer.isFinishing());
        // Deleting the only page left closes the viewer and leaves no rows.
        tap(R.id.id_del);
        assertTrue(mViewer.isFinishing());
        assertEquals(0, DrawBeanSqlUtil.getInstance().searchAllRange().size());
    }

    @Test
    public void savesToTheGallery() {
        open(1, 0);
        tap(R.id.id_save);
        // The first broadcast asks the media scanner to scan p2.png, the tapped file.
        Intent scan = shadowOf(MyApp.getInstance()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(scan.getData().getPath().endsWith("p2.png"));
        assertEquals("已保存到系统相册", ShadowToast.getTextOfLatestToast());
    }
}
