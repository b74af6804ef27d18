/*
 * Stores best times in one SQLite table keyed by mode name and level, through Android's
 * SQLiteOpenHelper, which runs onCreate to make the table the first time the database is opened.
 * Callers open it, read a time with getLaikas, then store a new time with addRecord when none
 * exists or with updateRecord when one does.
 */
package com.if060051.numbers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

/**
 * Best times, one row per mode name (kategorija) and level (lygis), the time kept as "HH:mm:ss".
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "numbers.db";

    public DataBaseHelper(Context context) {
        // Schema version 1, and onUpgrade does nothing, so a changed table definition would not
        // reach databases already created on a device.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key allows one row per mode and level, so an insert for a pair
        // that already has a row is rejected and updateRecord must be used for it instead.
        db.execSQL("CREATE TABLE rekordai (kategorija TEXT NOT NULL, lygis INTEGER NOT NULL, "
                + "laikas TEXT NOT NULL, PRIMARY KEY (kategorija, lygis))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Makes the database when it is not there yet.
     */
    public void createDataBase() throws IOException {
        getWritableDatabase();
    }

    public void openDataBase() throws SQLException {
        getWritableDatabase();
    }

    /**
     * The stored best time, or "" when this mode and level have none.
     */
    public String getLaikas(String kategorija, int lygis) {
        // Both keys are bound as selection arguments, with the level turned to its decimal text.
        Cursor c = getReadableDatabase().query("rekordai", new String[]{"laikas"},
                "kategorija = ? AND lygis = ?", new String[]{kategorija, String.valueOf(lygis)},
                null, null, null);
        try {
            return c.moveToFirst() ? c.getString(0) : "";
        } finally {
            c.close();
        }
    }

    public void addRecord(String kategorija, int lygis, String laikas) {
        ContentValues values = new ContentValues();
        values.put("kategorija", kategorija);
        values.put("lygis", lygis);
        values.put("laikas", laikas);
        getWritableDatabase().insert("rekordai", null, values);
    }

    public void updateRecord(String kategorija, int lygis, String laikas) {
        ContentValues values = new ContentValues();
        values.put("laikas", laikas);
        getWritableDatabase().update("rekordai", values, "kategorija = ? AND lygis = ?",
                new String[]{kategorija, String.valueOf(lygis)});
    }
}
