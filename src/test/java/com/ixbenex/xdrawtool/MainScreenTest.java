package com.ixbenex.xdrawtool;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixbenex.xdrawtool.Activity.MainActivity;
import com.ixbenex.xdrawtool.Activity.RangeListActivity;
import com.ixbenex.xdrawtool.Bean.SQL.DrawBean;
import com.ixbenex.xdrawtool.Bean.SQL.DrawBeanSqlUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** Types into the latest input dialog and confirms. */
    private static void type(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestUtil.idle();
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows' texts in adapter order. */
    private static String rows(RecyclerView list) {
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
        float x = handleAt[0] - listAt[0] + 5;
        float y = handleAt[1] - listAt[1] + 5;
        float dy = (to - from) * (row(list, 0).getHeight() + 30);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, step * 20, MotionEvent.ACTION_MOVE, x, y + dy * step / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, x, y + dy, 0));
        TestUtil.idle();
    }

    @Test
    public void categoriesAddRenameDeleteAndReorder() {
        MainActivity main = TestUtil.startMain();
        DrawBeanSqlUtil.getInstance().add(new DrawBean(null, "x", "", "灵感", "/x.png"));
        main.findViewById(R.id.sort_list).performClick();
        RangeListActivity ranges = TestUtil.next(RangeListActivity.class);
        RecyclerView list = ranges.findViewById(R.id.id_swip_recycleview);
        assertEquals("涂鸦\n速记\n灵感\n", rows(list));
        ((ViewGroup) ranges.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        type("作业");
        row(list, 0).findViewById(R.id.id_edit).performClick();
        type("草图");
        row(list, 1).findViewById(R.id.id_del).performClick();
        TestUtil.idle();
        assertEquals("草图\n灵感\n作业\n", rows(list));
        drag(list, 1, 0);
        assertEquals("灵感\n草图\n作业\n", rows(list));
        assertEquals("全部\n灵感\n草图\n作业\n", TestUtil.texts(main.findViewById(R.id.id_tb_three)));
        assertEquals(1, TestUtil.grid(main, 1).getCount());
        assertEquals(View.VISIBLE, TestUtil.page(main, 2).getView().findViewById(R.id.id_empty_layout).getVisibility());
        for (int i = 0; i < 3; i++) {
            row(list, 0).findViewById(R.id.id_del).performClick();
            TestUtil.idle();
        }
        assertEquals(View.VISIBLE, ranges.findViewById(R.id.id_empty).getVisibility());
        ranges.findViewById(R.id.id_add).performClick();
        type("新");
        assertEquals("新\n", rows(list));
        assertEquals("全部\n新\n", TestUtil.texts(main.findViewById(R.id.id_tb_three)));
    }
}
