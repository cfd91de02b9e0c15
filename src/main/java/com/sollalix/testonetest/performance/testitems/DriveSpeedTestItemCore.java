/*
 * Measures storage speed at eight growing sizes through TestStorageHelper and reports each result
 * to the callback as real-time data. After the loop it sends one end message. The sizes run 2, 4,
 * … 16, and the first exception stops the loop. test() returns 0 when the end message is sent and
 * -1 when there is no callback to receive it.
 */
package com.sollalix.testonetest.performance.testitems;

import android.os.Message;

import com.sollalix.testonetest.performance.ITestItemCallback;
import com.sollalix.testonetest.performance.TestInfoProvider;
import com.sollalix.testonetest.performance.TestItemCore;
import com.sollalix.testonetest.performance.TestItemInfo;
import com.sollalix.testonetest.test.core.TestStorageHelper;
import com.sollalix.testonetest.util.LOG;

import java.util.HashMap;

public class DriveSpeedTestItemCore extends TestItemCore {
	public native String testDriveSpeed(int filesize, String path, int blockSize, int threadNum);
	public DriveSpeedTestItemCore(ITestItemCallback callback,
			TestInfoProvider infoProvider) {
		super(callback, infoProvider);
	}

	@Override
	public void cancel() {
		
	}

	@Override
	public TestItemInfo info() {
		TestItemInfo info = new TestItemInfo();
		info.name = "SD卡速度测试";
		return info;
		
	}

	@Override
	public int test() {
		int ret = 0;
		LOG.I("DriveSpeedTestItem", "start test DriveSpeed");
		
		TestStorageHelper testStorageHelper = new TestStorageHelper();
		// 单位为M
		for (int i = 1; i <= 8; i++) {
			// i runs 1..8, so memSize is 2, 4, … 16. For example, i = 3 gives 6, which is also
			// reported as "6MB" under "fileSize".
			int memSize = i * 2;
			try {
				
				String str = testStorageHelper.testStorageSpeed(memSize);
				
				LOG.I("DriveSpeed", "result:" + str.toString());
				System.gc();
				
				if(testItemCallback()!=null) {
					Message msg = new Message();
			        msg.what = 1;
			                
			        HashMap<String,String> result = new HashMap<String, String>();
			        result.put("result",str);
			        result.put("fileSize", (i*2)+"MB");
			                
			        msg.obj = result;
			        testItemCallback().realTimeData(msg);
				}
			}
			catch(Exception e) {
				LOG.E("testStorageHelper", "error:"+e.toString());
				// A failure at one size skips every larger size. The end message below is still
				// sent.
				break;
			}
		}

		if(testItemCallback() != null) {
			Message msg = new Message();
			msg.what = 1;
			
			HashMap<String, String> result = new HashMap<String, String>();			
			// The end payload carries the provider's cpuInfo under "DriveSpeed info". Without a
			// provider it carries a fixed name instead.
			if(this.testInfoProvider()!=null) {
				result.put("DriveSpeed info", this.testInfoProvider().cpuInfo());
			}
			else {
				result.put("DriveSpeed name", "DriveSpeed");
			}
			
			
			msg.obj = result;
			testItemCallback().end(msg);
		}
		else {
			// The only failure code: when no callback exists, nothing is reported and the caller
			// gets -1.
			ret = -1;
		}
		
		return ret;
	}

}
