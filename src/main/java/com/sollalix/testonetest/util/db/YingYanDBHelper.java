/*
 * Opens one SQLite database, seeding it from a raw resource when the file is missing, and runs SQL
 * built from strings against it. open(0) uses the app's database directory through the nested
 * SQLiteOpenHelper, while open(1) opens the same file name under the external-storage root. The
 * single mSQLiteDatabase field is shared by every method. delete(String), insert, update(String)
 * and the two-argument search open mode 0 lazily; the other query and write methods need an
 * earlier open. close() nulls both fields so the next lazy call reopens.
 */
package com.sollalix.testonetest.util.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.util.file.FileUtils;
import com.sollalix.testonetest.util.file.SDcardHelper;

/**
 * DB管理工具类
 */
public class YingYanDBHelper {

    private Context mContext = null;

    /**
     * Set only by open(0); stays null in mode 1, which is how close() tells the two modes apart.
     */
    private DatabaseHelper mDatabaseHelper = null;

    public static final String DB_NAME = "yingyan.db";

    private SQLiteDatabase mSQLiteDatabase = null;

    public YingYanDBHelper(Context context) {
        mContext = context;
    }

    public void clearTable(String strTable) {
        // Needs an open database. Deleting the rows leaves the AUTOINCREMENT counter in
        // sqlite_sequence untouched, so the second statement resets it and new ids start again at
        // 1; a table with no sequence row simply matches nothing.
        mSQLiteDatabase.execSQL("delete from " + strTable + ";");
        String strUpdateSequence = "update sqlite_sequence set seq=0 where name='" + strTable + "';";
        mSQLiteDatabase.execSQL(strUpdateSequence);
    }

    /**
     * The field is cleared after closing, so the lazy-opening methods call open(0) again.
     */
    public void close() {
        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) {
            // Closing the helper closes the database it handed out; a mode-1 database has no
            // helper and is closed directly.
            if (mDatabaseHelper != null) {
                mDatabaseHelper.close();
            } else {
                mSQLiteDatabase.close();
            }
        }
        mDatabaseHelper = null;
        mSQLiteDatabase = null;
    }

    public void delete(String strSQL) throws Exception {
        if (mSQLiteDatabase == null) {
            open(0);
        }
        mSQLiteDatabase.execSQL(strSQL);
    }

    /**
     * Unlike delete(String), this does not open lazily, so open must have run first.
     */
    public void delete(String strTable, String strWhere) {
        String strSQL = "Delete From " + strTable + " where " + strWhere;
        mSQLiteDatabase.execSQL(strSQL);
    }

    public void dropTable(String strTable) {
        String strSQL = "DROP TABLE " + strTable;
        mSQLiteDatabase.execSQL(strSQL);
    }

    public void insert(String strSQL) throws Exception {
        if (mSQLiteDatabase == null) {
            open(0);
        }
        mSQLiteDatabase.execSQL(strSQL);
    }

    /**
     * Does nothing when the field already holds an open database, whatever nType is, so switching
     * between 0 and 1 needs close() first. Any nType other than 0 or 1 leaves the field null.
     */
    public void open(int nType) throws Exception {
        if (mSQLiteDatabase == null) {
            switch (nType) {
                case 0:
                    // The raw resource is copied into place only when no file exists yet, so an
                    // existing database is never overwritten; the full path goes in as the
                    // directory with an empty file name.
                    String strDB_PATH = mContext.getDatabasePath(DB_NAME).getPath();
                    if (!FileUtils.isFileExist(strDB_PATH)) {
                        FileUtils.saveInputByFile(
                                "",
                                strDB_PATH,
                                mContext.getResources().openRawResource(R.raw.yingyan));
                    }
                    mDatabaseHelper = new DatabaseHelper(mContext);
                    mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
                    break;
                case 1:
                    // getSDcardPath throws when external storage is not mounted, so mode 1 fails
                    // before any copy or open.
                    String strPath = SDcardHelper.getSDcardPath() + mContext.getPackageName()
                            + "/databases/" + DB_NAME;
                    if (SDcardHelper.getStateSDCard() && !FileUtils.isFileExist(strPath)) {
                        FileUtils.saveInputByFile(
                                "",
                                strPath,
                                mContext.getResources().openRawResource(R.raw.yingyan));
                    }
                    mSQLiteDatabase = SQLiteDatabase.openOrCreateDatabase(strPath, null);
                    break;
                default:
                    break;
            }
        } else {
            // A closed handle left in the field is discarded and the same mode is opened again
            // through the recursive call.
            if (!mSQLiteDatabase.isOpen()) {
                mSQLiteDatabase = null;
                open(nType);
            }
        }
    }

    public Cursor search(String strTable, String strWhere) throws Exception {
        Cursor cursor = null;
        if (mSQLiteDatabase == null) {
            open(0);
        }
        // The where keyword is always emitted, so strWhere must be a non-empty condition.
        String strSQL = "SELECT * FROM " + strTable + " where " + strWhere;
        cursor = mSQLiteDatabase.rawQuery(strSQL, null);
        return cursor;
    }

    public Cursor search(String strTable, String strField, String strWhere) {
        Cursor cursor = null;
        // Returns null without touching the database when the table or field is null.
        if (strField != null && strTable != null) {
            String strSQL = "SELECT " + strField + " FROM " + strTable + " where " + strWhere;
            cursor = mSQLiteDatabase.rawQuery(strSQL, null);
        }
        return cursor;
    }

    public Cursor search(String strTable, String[] strFields, String strWhere) {
        Cursor cursor = null;
        if (strFields != null && strTable != null && strFields.length != 0) {
            StringBuffer sbFields = new StringBuffer();
            // Joins the column names with commas, e.g. {"id","name"} gives "SELECT id,name FROM t
            // where ..."; a null or empty array returns null.
            for (int i = 0; i < strFields.length; i++) {
                sbFields.append(strFields[i]);
                if (i != strFields.length - 1) {
                    sbFields.append(",");
                }
            }
            String strSQL = "SELECT " + sbFields + " FROM " + strTable + " where " + strWhere;
            cursor = mSQLiteDatabase.rawQuery(strSQL, null);
        }
        return cursor;
    }

    public Cursor searchAll(String strTable) {
        String strSQL = "SELECT * FROM " + strTable;
        return mSQLiteDatabase.rawQuery(strSQL, null);
    }

    public Cursor searchAll(String strTable, String strField) {
        // strField here is the ORDER BY column, not a selected field; all columns are returned.
        String strSQL = "SELECT * FROM " + strTable + " ORDER BY " + strField;
        return mSQLiteDatabase.rawQuery(strSQL, null);
    }

    public Cursor searchOrderByASC(String strTable, String strWhere, String strField) {
        String strSQL = "SELECT * FROM " + strTable + " where " + strWhere + " ORDER BY " + strField
                + " ASC";
        return mSQLiteDatabase.rawQuery(strSQL, null);
    }

    public Cursor searchOrderByDesc(String strTable, String strWhere, String strField) {
        String strSQL = "SELECT * FROM " + strTable + " where " + strWhere + " ORDER BY " + strField
                + " DESC";
        return mSQLiteDatabase.rawQuery(strSQL, null);
    }

    public void update(String strSQL) throws Exception {
        if (mSQLiteDatabase == null) {
            open(0);
        }
        mSQLiteDatabase.execSQL(strSQL);
    }

    public void update(String strTable, String strSet, String strWhere) {
        String strSQL = "update " + strTable + " set " + strSet + " where " + strWhere;
        mSQLiteDatabase.execSQL(strSQL);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            // 3 is the schema version handed to SQLiteOpenHelper; a database stored with a lower
            // version triggers onUpgrade.
            super(context, DB_NAME, null, 3);

        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Creates nothing: the tables come from the file copied out of the raw resource before
            // the helper opens it.
            ;
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only the notes table is dropped, and the empty onCreate recreates nothing.
            db.execSQL("DROP TABLE IF EXISTS notes");
            onCreate(db);
        }
    }
}
