/*
 * Gives both SqlUtil classes one shared writable handle through getDb and creates both tables when
 * the database file is first made, at schema version 1.
 */
package com.ixbenex.xdrawtool.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixbenex.xdrawtool.AD.MyApp;

/**
 * The app's database: one table for the drawings, one for the categories.
 */
class DBHelper extends SQLiteOpenHelper {

    private static Context sContext;
    private static SQLiteDatabase sDb;

    private DBHelper(Context context) {
        // onCreate runs only when the file does not exist yet, so changes to the table statements
        // never reach an existing install.
        super(context, "xdraw.db", null, 1);
    }

    /**
     * The database of the running app, opened once per application context.
     */
    static synchronized SQLiteDatabase getDb() {
        // Identity check: a new application object closes the old handle before opening another,
        // so at most one handle is open.
        if (sContext != MyApp.getContext()) {
            if (sDb != null) {
                sDb.close();
            }
            sContext = MyApp.getContext();
            sDb = new DBHelper(sContext).getWritableDatabase();
        }
        return sDb;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // drawID and rangeName carry no index or uniqueness, so duplicates can be stored and
        // deletes by them remove every match.
        db.execSQL("CREATE TABLE DrawBean (id INTEGER PRIMARY KEY AUTOINCREMENT, drawID TEXT, text TEXT, rangeName TEXT, imgPath TEXT)");
        db.execSQL("CREATE TABLE RangeBean (id INTEGER PRIMARY KEY AUTOINCREMENT, rangeName TEXT, sortNum INTEGER, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
