/*
 * Opens the SQLite file download_data.db at schema version 1, creating the download-info table
 * from DownLoadConstant's statement on first creation and running that same statement again on
 * upgrade.
 */
package com.sollalix.testonetest.util.net.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DownloadDatabaseOpenHelper extends SQLiteOpenHelper {
	public DownloadDatabaseOpenHelper(Context context) {
		super(
				context,
				"download_data.db",
				null,
				1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL(DownLoadConstant.createTable_DownloadInfo);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db,
			int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS notes");
		db.execSQL(DownLoadConstant.createTable_DownloadInfo);
	}
}
