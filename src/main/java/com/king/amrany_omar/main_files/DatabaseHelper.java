/*
 * Keeps the favourites in a SQLite file whose table is made the first time the database is opened.
 * Callers write with their own SQL through execute or with ContentValues through insert, and read
 * through select, which turns the rows of any query into JSON text. The version stays at 1 and
 * onUpgrade is empty, so a change to the create statement reaches only a database that does not
 * exist yet.
 */
package com.king.amrany_omar.main_files;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The favourites store: one row per song, its id and its playlist position ("song_name").
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Read only by onCreate. Changing it later does not rename a table that is already on disk.
     */
    public String tableName = "favorites";

    public DatabaseHelper(Context context) {
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + tableName + " (id integer, song_name integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void execute(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    /**
     * SQLiteDatabase.insert gives the new row id, or -1 when the row could not be added.
     */
    public long insert(ContentValues values, String table) {
        return getWritableDatabase().insert(table, null, values);
    }

    /**
     * Returns the rows as JSON array text, one object per row with each column as a string.
     */
    public String select(String query, String key) {
        JSONArray rows = new JSONArray();
        // getString returns each column as text, so a stored position 1 comes back as "1". A
        // column that holds null is dropped from its object, because JSONObject.put with a null
        // value removes the key.
        Cursor cursor = getReadableDatabase().rawQuery(query, null);
        try {
            while (cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.put(row);
            }
        } catch (JSONException e) {
            // A JSONException ends the loop early, and the rows built up to that point are still
            // returned. key serves only as the log tag.
            Log.e(key, e.toString());
        } finally {
            cursor.close();
        }
        // A query that matches no rows gives "[]".
        return rows.toString();
    }
}
