/*
 * Stores category rows through DBHelper.getDb. add and addList both go through save, which picks
 * insert or update by whether the bean has an id, and each posts one ChangPagerBean after writing.
 * searchAll returns rows in insertion order, and delByID deletes by name.
 */
package com.ixbenex.xdrawtool.Bean.SQL;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixbenex.xdrawtool.Bean.ChangPagerBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories. Every write posts a ChangPagerBean so the main tabs follow.
 */
public class RangeBeanSqlUtil {

    private static final String TABLE = "RangeBean";

    private static final RangeBeanSqlUtil ourInstance = new RangeBeanSqlUtil();

    public static RangeBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private RangeBeanSqlUtil() {
    }

    /**
     * Inserts a new bean, or updates the stored row of a bean that has an id.
     */
    public void add(RangeBean bean) {
        save(bean);
        EventBus.getDefault().post(new ChangPagerBean());
    }

    /**
     * Saves each bean as add does, in one transaction.
     */
    public void addList(List<RangeBean> list) {
        SQLiteDatabase db = DBHelper.getDb();
        db.beginTransaction();
        try {
            for (RangeBean bean : list) {
                save(bean);
            }
            // Only reached when every save returned; an exception in any save rolls back the whole
            // list and skips the event.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        EventBus.getDefault().post(new ChangPagerBean());
    }

    private void save(RangeBean bean) {
        ContentValues values = new ContentValues();
        values.put("rangeName", bean.rangeName);
        values.put("sortNum", bean.sortNum);
        values.put("time", bean.time);
        // Example: a bean built with id null is inserted and gets the new row id, so saving it
        // again updates that same row.
        if (bean.id == null) {
            bean.id = DBHelper.getDb().insert(TABLE, null, values);
        } else {
            // Matches by id only; if that row was deleted, nothing is updated and nothing is
            // re-inserted.
            DBHelper.getDb().update(TABLE, values, "id = ?", new String[]{String.valueOf(bean.id)});
        }
    }

    public List<RangeBean> searchAll() {
        List<RangeBean> list = new ArrayList<>();
        // sortNum comes back in each bean but does not affect the order here.
        Cursor cursor = DBHelper.getDb().query(TABLE, new String[]{"id", "rangeName", "sortNum", "time"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            list.add(new RangeBean(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3)));
        }
        cursor.close();
        return list;
    }

    /**
     * Deletes the categories of that name.
     */
    public void delByID(String rangeName) {
        // Every category with that name goes; drawing rows filed under it stay in the DrawBean
        // table.
        DBHelper.getDb().delete(TABLE, "rangeName = ?", new String[]{rangeName});
        EventBus.getDefault().post(new ChangPagerBean());
    }
}
