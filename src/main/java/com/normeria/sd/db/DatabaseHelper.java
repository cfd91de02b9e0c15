package com.normeria.sd.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 积分墙的数据库：下载记录downloadinfo，未上报的页面计数noreportpv
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private SQLiteDatabase db;

	public DatabaseHelper(Context context) {
		super(context, "normeria.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE downloadinfo (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, filePath TEXT, totalSize INTEGER, downloadtime INTEGER)");
		db.execSQL("CREATE TABLE noreportpv (id INTEGER PRIMARY KEY AUTOINCREMENT, statTime TEXT, total INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() {
		db = getWritableDatabase();
	}

	public Cursor query(String table, String where) {
		return db.query(table, null, where, null, null, null, null);
	}

	public Cursor queryAll(String table) {
		return db.query(table, null, null, null, null, null, null);
	}

	public void update(String table, String set, String where) {
		db.execSQL("UPDATE " + table + " SET " + set + " WHERE " + where);
	}

	public void execSQL(String sql) {
		db.execSQL(sql);
	}

	public void execute(String sql) {
		db.execSQL(sql);
	}

	public void delete(String table, String where) {
		db.delete(table, where, null);
	}
}
