/*
 * Runs a SQLite benchmark through TestSQLiteHelper in five rounds sized 20, 40, 60, 80 and 100.
 * Each round runs delete, insert, select and update in that order. Each step sends its result as
 * real-time data, tagged with a type code and an operation key. After all rounds one end message
 * carries CPU info, or a fixed name when there is no provider.
 */
package com.sollalix.testonetest.performance.testitems;

import android.os.Message;

import com.sollalix.testonetest.performance.ITestItemCallback;
import com.sollalix.testonetest.performance.TestInfoProvider;
import com.sollalix.testonetest.performance.TestItemCore;
import com.sollalix.testonetest.performance.TestItemInfo;
import com.sollalix.testonetest.test.core.TestSQLiteHelper;
import com.sollalix.testonetest.util.LOG;

import java.util.HashMap;

public class SQLiteTestItemCore extends TestItemCore {
	public native String testSQLiteSpeed(String typeId, String path, int count, int stble, int rtble);
	/**
	 * One helper instance serves every round and every operation.
	 */
	private TestSQLiteHelper testSQLiteHelper;
	public SQLiteTestItemCore(ITestItemCallback callback,
			TestInfoProvider infoProvider) {
		super(callback, infoProvider);
		testSQLiteHelper = new TestSQLiteHelper();
	}

	/**
	 * Operation code 0 is reported as type "1" under "insert". In all four helpers the reported
	 * type is the operation code plus one.
	 */
	private void testInsertSpeed(int memSize) throws Exception {
		String insertR = testSQLiteHelper.testSQLite(0, memSize);
		
		LOG.I("SQLiteTestItem", "insertR:" + insertR);

		if(testItemCallback()!=null) {
			Message msg = new Message();
			msg.what = 1;
			
			HashMap<String, String> result = new HashMap<String, String>();
			result.put("type", "1");
			result.put("insert", insertR);
			
			msg.obj = result;
			testItemCallback().realTimeData(msg);
		}
		
	}

	/**
	 * Operation code 1 is reported as type "2" under "select".
	 */
	private void testSelectSpeed(int memSize) throws Exception {
		String str = testSQLiteHelper.testSQLite(1, memSize);

		LOG.I("SQLiteTestItem", "insertR:" + str);

		if(testItemCallback()!=null) {
			Message msg = new Message();
			msg.what = 1;
			
			HashMap<String, String> result = new HashMap<String, String>();
			result.put("type", "2");
			result.put("select", str);
			
			msg.obj = result;
			testItemCallback().realTimeData(msg);
		}
		
	}

	/**
	 * Operation code 2 is reported as type "3" under "update".
	 */
	private void testUpdateSpeed(int memSize) throws Exception {
		String insertR = testSQLiteHelper.testSQLite(2, memSize);

		LOG.I("SQLiteTestItem", "insertR:" + insertR);

		if(testItemCallback()!=null) {
			Message msg = new Message();
			msg.what = 1;
			
			HashMap<String, String> result = new HashMap<String, String>();
			result.put("type", "3");
			result.put("update", insertR);
			
			msg.obj = result;
			testItemCallback().realTimeData(msg);
		}
		
	}

	/**
	 * Operation code 3 is reported as type "4" under "delete".
	 */
	private void testDeleteSpeed(int memSize) throws Exception {
		String str = testSQLiteHelper.testSQLite(3, memSize);

		LOG.I("SQLiteTestItem", "insertR:" + str);

		if(testItemCallback()!=null) {
			Message msg = new Message();
			msg.what = 1;
			
			HashMap<String, String> result = new HashMap<String, String>();
			result.put("type", "4");
			result.put("delete", str);
			
			msg.obj = result;
			testItemCallback().realTimeData(msg);
		}
		
	}

	@Override
	public void cancel() {
		
	}

	@Override
	public TestItemInfo info() {
		TestItemInfo info = new TestItemInfo();
		info.name = "数据库压力测试";
		return info;
		
	}

	@Override
	public int test() {
		int ret = 0;
		LOG.I("SQLiteTestItem", "start test SQLiteSpeed");
		
		for (int i = 1; i <= 5; i++) {
			// i = 1..5 gives sizes 20, 40, 60, 80 and 100. The other three calls recompute the
			// same value as 20 * i.
			int memSize = 20 * i;
			try {
				// An exception in any step skips the rest of that round only. Unlike the storage
				// test, later rounds still run.
				testDeleteSpeed(memSize);
				testInsertSpeed(20 * i);
				testSelectSpeed(20 * i);
				testUpdateSpeed(20 * i);
			}
			catch(Exception e) {
				LOG.E("SQLiteTestItem", e.toString());
			}
		}
		

		if(testItemCallback() != null) {
			Message msg = new Message();
			msg.what = 1;
			
			HashMap<String, String> result = new HashMap<String, String>();			
			if(this.testInfoProvider()!=null) {
				result.put("sqlite info", this.testInfoProvider().cpuInfo());
			}
			else {
				result.put("sqlite name", "sqlite");
			}
			
			
			msg.obj = result;
			testItemCallback().end(msg);
		}
		else {
			// With no callback the per-round results were not sent either, and the caller gets -1.
			ret = -1;
		}
		
		return ret;
	}

}
