/*
 * Wraps a SQLite database that holds download progress rows. open must be called before any other
 * method, because it creates the SQLiteOpenHelper and the writable database. delete, search and
 * update then run raw SQL made by joining the caller's table name and clause fragments, so callers
 * must pass valid SQL text.
 */
package com.sollalix.testonetest.util.net.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * @Contents
 * 注:数据库操作的帮助类,主要操作ContentValues这种object
 *
 */
public class DownLoadDBHelper {
    private SQLiteDatabase sQLiteDB = null;
    private DatabaseHelper dbHelper = null;
    private Context mContext = null;

    // -------------------------------------------------------------------------

    private static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, DownLoadConstant.DATABASE_NAME, null,
                    DownLoadConstant.DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Creates the download_info table from the DownLoadConstant schema the first time the
            // database is created.
            db.execSQL(DownLoadConstant.createTable_DownloadInfo);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // 删除表
            db.execSQL("DROP TABLE IF EXISTS notes");
            // 调用onCreate重新创建表
            onCreate(db);
        }

    }

    // -------------------------------------------------------------------------

    public DownLoadDBHelper(Context context) {
        mContext = context;
    }

    public void close() {
        // sQLiteDB must be non-null here, so open must have run before close is called.
        if (sQLiteDB.isOpen()) {
            dbHelper.close();
        }
    }

    /**
     * 从一个table中删除满足whereClause条件的记录
     *
     * @param table
     * @param whereClause
     */
    public void delete(String table, String whereClause) {
        String sql = "Delete From " + table + " where " + whereClause;
        sQLiteDB.execSQL(sql);
    }

    public Long insert(String table, String[] value) {
        ContentValues newValues = new ContentValues();

        // Compared by reference, so the table argument must be the
        // DownLoadConstant.DB_TABLE_NAME[0] object itself; any other table gets an empty
        // ContentValues.
        if (table == DownLoadConstant.DB_TABLE_NAME[0]) {
            final int COLUMN_LENGTH = DownLoadConstant.DB_TABLE_DOWNLOADINFO_KEY.length;
            // Starts at 1 to skip the auto-increment _id, so value[0] maps to startPos and
            // value[7] to fileStatus; value needs at least eight entries.
            for (int i = 1; i < COLUMN_LENGTH; i++) {
                newValues.put(DownLoadConstant.DB_TABLE_DOWNLOADINFO_KEY[i],
                        value[i - 1]);
            }
        }

        // Returns the new row id, or -1 on failure, as SQLiteDatabase.insert does.
        return sQLiteDB.insert(table, null, newValues);

    }

    public void open() throws SQLException {
        // Reuses a database that is already open; otherwise a new helper creates or opens the
        // file.
        if (sQLiteDB == null || !sQLiteDB.isOpen()) {
            dbHelper = new DatabaseHelper(mContext);
            sQLiteDB = dbHelper.getWritableDatabase();
        }
        dbHelper.onOpen(sQLiteDB);
    }

    public Cursor search(String table, String indexString) {
        Cursor mCursor = sQLiteDB.rawQuery(
                "SELECT * FROM " + table + " where " + indexString, null);

        // The caller owns the returned cursor and must close it.
        return mCursor;
    }

    public void update(String table, String strUpdate, String strWhere) {
        String sql = "update " + table + " set " + strUpdate + " where "
                + strWhere;

        sQLiteDB.execSQL(sql);

    }
}
