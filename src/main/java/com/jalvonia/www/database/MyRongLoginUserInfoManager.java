/*
 * Eager singleton wrapping a version-1 SQLite database with one table, login_user, whose accid
 * column is the primary key. init must run before saveLoginUser or updateLoginUserBeanOneField,
 * because both use the helper that init creates. The database file itself is opened lazily on the
 * first write.
 */
package com.jalvonia.www.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** SQLite store of the users who logged in on this device, keyed by accid. */
public class MyRongLoginUserInfoManager {

    private static final String TABLE = "login_user";
    private static final MyRongLoginUserInfoManager INSTANCE = new MyRongLoginUserInfoManager();
    private SQLiteOpenHelper helper;

    public static MyRongLoginUserInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces any earlier helper, so calling init again with another name points later writes at
     * that database file.
     */
    public void init(Context context, String name) {
        helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (accid TEXT PRIMARY KEY, mobile TEXT, nickName TEXT, headUrl TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Adds the user, or replaces the row of the same accid. */
    public void saveLoginUser(String accid, String mobile, String nickName, String headUrl) {
        ContentValues values = new ContentValues();
        values.put("accid", accid);
        values.put("mobile", mobile);
        values.put("nickName", nickName);
        values.put("headUrl", headUrl);
        // With CONFLICT_REPLACE, a second save for the same accid deletes the old row and inserts
        // the new values. Any column passed as null becomes NULL.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** field: "nickName" or "headUrl". */
    public void updateLoginUserBeanOneField(String accid, String field, String value) {
        ContentValues values = new ContentValues();
        values.put(field, value);
        // Changes zero rows when the accid has no row yet; it never inserts. The field string is
        // used as a column name, so it must name one of the table's columns.
        helper.getWritableDatabase().update(TABLE, values, "accid = ?", new String[]{accid});
    }
}
