/*
 * Re-sends page-view counts cached in the noreportpv table, giving each row up to three
 * reportPageView attempts and deleting the row once one succeeds.
 */
package com.normeria.sd.signin;

import android.database.Cursor;

import com.normeria.sd.db.DatabaseHelper;
import com.normeria.sd.util.Logger;

class PendingReportThread extends Thread {
	final SignInHelper helper;
	PendingReportThread(SignInHelper helper){
		this.helper = helper;
	}
	private boolean retryRecord(Cursor c){
		boolean isOK = false;
		// Column 2 holds the count and column 1 the stat time as text. The loop stops at the first
		// success, so one failure then a success makes two calls.
		int total = c.getInt(2);
		long statTime = Long.parseLong(c.getString(1));
		int count = 0;
		while(!isOK && count<3){
			isOK = SignInHelper.reportPageView(helper.appContext, statTime, total);
			count++;
		}
		return isOK;
	}
	@Override
	public void run() {
		DatabaseHelper db = new DatabaseHelper(helper.appContext);
		try {
			db.open();
			Cursor c = db.queryAll("noreportpv");
			c.moveToFirst();
			if(c.getCount()<=0){
				c.close();
				db.close();
				return;
			}
			// The first row is handled here because the loop below advances with moveToNext before
			// each later row.
			if(retryRecord(c)){
				//刪除此記錄
				String where = "statTime='"+c.getString(1)+"'";
				db.delete("noreportpv", where);
			}
			while(c.moveToNext()){
				if(retryRecord(c)){
					//刪除此記錄
					String where = "statTime='"+c.getString(1)+"'";
					db.delete("noreportpv", where);
				}
			}
			c.close();
			db.close();
		} catch (Exception e) {
			Logger.write("SignInHelper", "An error occurred when openning database, because "+e.toString(), 0);
		}
		super.run();
	}
}
