/*
 * A single shared SQLiteOpenHelper that keeps one writable connection to a database with a
 * t_person table holding device names, addresses and connection times. getInstance builds the
 * helper lazily with double-checked locking, and the constructor opens the database, which runs
 * onCreate the first time the file is created. Rows are identified by address: insertPerson adds a
 * row only when containsAddress, scanning every row returned by queryAllPersons, finds no match,
 * and deleteByAddress removes rows by the same key.
 */
package com.example.jbprinterlibrary;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "my_database.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * volatile is what makes the double-checked locking in getInstance see a fully constructed
     * helper.
     */
    private static volatile DBHelper instance;

    SQLiteDatabase database;

    private DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Opening the database here creates the table on first use and keeps the connection for
        // the helper's lifetime.
        database = getWritableDatabase();
    }

    // 获取单例实例的方法
    public static DBHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DBHelper.class) {
                if (instance == null) {
                    // Only the Context from the first call is used to build the helper; contexts
                    // passed in later calls are ignored.
                    instance = new DBHelper(context);
                }
            }
        }
        return instance;
    }

    void deleteByAddress(String address) {
        // Deletes every row with that address, and deletes nothing if there is none.
        database.delete("t_person", "address = ?", new String[]{address});
    }

    boolean containsAddress(String address) {
        Cursor query = queryAllPersons();
        int nameColumnIndex = query.getColumnIndex("address");
        query.moveToFirst();
        // Iterate through the cursor to query the address in a while loop
        query.moveToFirst();
        // On an empty table, moveToFirst leaves the cursor after the last row, so the loop does
        // not run and the method returns false.
        while (!query.isAfterLast()) {
            @SuppressLint("Range") String addressValue = query.getString(query.getColumnIndex("address"));
            // The comparison is exact and case-sensitive, so two spellings of the same MAC count
            // as different addresses.
            if (addressValue.equals(address)) {
                query.close();
                return true;
            }
            query.moveToNext();
        }
        query.close();
        return false;
    }

    void insertPerson(String name, String address) {
        // An address that already exists leaves its row untouched, including both of its times.
        if (!containsAddress(address)) {
            ContentValues cv = new ContentValues();
            cv.put("name", name);
            cv.put("address", address);
            cv.put("first_connection_time", System.currentTimeMillis());
            cv.put("last_connection_time", System.currentTimeMillis());
            database.insert("t_person", null, cv);
        }
    }

    Cursor queryAllPersons() {
        // Returns all columns with the most recent last_connection_time first. The caller owns the
        // cursor and must close it.
        Cursor c = database.query("t_person", null, null, null, null, null, "last_connection_time desc");
        int nameColumnIndex = c.getColumnIndex("name");
        int addressColumnIndex = c.getColumnIndex("address");
        return c;
    }

    /**
     * Runs only when the database file does not exist yet, triggered by the open in the
     * constructor.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建表格的 SQL 语句
        String createTableQuery = "create table t_person(_id integer primary key autoincrement , name varchar, address varchar, first_connection_time varchar, last_connection_time varchar)";
        // 执行 SQL 语句创建表格
        db.execSQL(createTableQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
