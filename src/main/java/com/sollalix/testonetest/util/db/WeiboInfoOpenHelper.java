/*
 * Opens the SQLite database "weiboinfo.db" at schema version 1; creating it adds no tables, and an
 * upgrade only drops "notes".
 */
package com.sollalix.testonetest.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class WeiboInfoOpenHelper extends SQLiteOpenHelper {

	public WeiboInfoOpenHelper(Context context) {
		// onUpgrade runs only when an existing database has a version lower than the one passed
		// here.
		super(context, "weiboinfo.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {

	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Kills the table and existing data
		db.execSQL("DROP TABLE IF EXISTS notes");
	}

}
