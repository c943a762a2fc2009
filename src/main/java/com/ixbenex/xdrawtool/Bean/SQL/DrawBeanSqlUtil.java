/*
 * Reads and writes drawing rows through DBHelper.getDb. add, delByID and delAll each post a
 * ChangDrawBean once the database call returns. Both searches share search, which orders rows by
 * the autoincrement id, so results come back in insertion order.
 */
package com.ixbenex.xdrawtool.Bean.SQL;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixbenex.xdrawtool.Bean.ChangDrawBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved drawings. Every write posts a ChangDrawBean so open grids reload.
 */
public class DrawBeanSqlUtil {

    private static final String TABLE = "DrawBean";
    /**
     * Read by index in search, so this order must match the DrawBean constructor's arguments.
     */
    private static final String[] COLUMNS = {"id", "drawID", "text", "rangeName", "imgPath"};

    private static final DrawBeanSqlUtil ourInstance = new DrawBeanSqlUtil();

    public static DrawBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private DrawBeanSqlUtil() {
    }

    public void add(DrawBean bean) {
        ContentValues values = new ContentValues();
        values.put("drawID", bean.drawID);
        values.put("text", bean.text);
        values.put("rangeName", bean.rangeName);
        values.put("imgPath", bean.imgPath);
        // insert returns the new row id, or -1 if the insert failed; either value is written back
        // into the bean.
        bean.id = DBHelper.getDb().insert(TABLE, null, values);
        EventBus.getDefault().post(new ChangDrawBean());
    }

    public void delByID(String drawID) {
        // Removes every row with that drawID; a drawID with no match deletes nothing but still
        // posts the event.
        DBHelper.getDb().delete(TABLE, "drawID = ?", new String[]{drawID});
        EventBus.getDefault().post(new ChangDrawBean());
    }

    public void delAll() {
        DBHelper.getDb().delete(TABLE, null, null);
        EventBus.getDefault().post(new ChangDrawBean());
    }

    /**
     * Every drawing, in the order they were added.
     */
    public List<DrawBean> searchAllRange() {
        return search(null, null);
    }

    /**
     * The drawings of one category, in the order they were added.
     */
    public List<DrawBean> searchAllByRange(String rangeName) {
        // Exact, case-sensitive match on the category name stored with each drawing.
        return search("rangeName = ?", new String[]{rangeName});
    }

    private List<DrawBean> search(String selection, String[] args) {
        List<DrawBean> list = new ArrayList<>();
        Cursor cursor = DBHelper.getDb().query(TABLE, COLUMNS, selection, args, null, null, "id");
        while (cursor.moveToNext()) {
            list.add(new DrawBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4)));
        }
        // Closing the cursor is needed only after the loop ends; the list holds copies of the
        // values, not the cursor.
        cursor.close();
        return list;
    }
}
