/*
 * Runs the native memory speed test for a single type and reports its result as real-time data,
 * together with CPU info or a fixed name. It then sends an end message carrying the same
 * identification. test() returns -1 only when no callback exists at the end.
 */
package com.sollalix.testonetest.performance.testitems;

import android.os.Message;

import com.sollalix.testonetest.performance.ITestItemCallback;
import com.sollalix.testonetest.performance.TestInfoProvider;
import com.sollalix.testonetest.performance.TestItemCore;
import com.sollalix.testonetest.performance.TestItemInfo;
import com.sollalix.testonetest.util.LOG;

import java.util.HashMap;

public class MemSpeedTestItemCore extends TestItemCore {
	public native String testMemSpeed(int type);
	public MemSpeedTestItemCore(ITestItemCallback callback,
			TestInfoProvider infoProvider) {
		super(callback, infoProvider);
	}

	@Override
	public void cancel() {
		
	}

	@Override
	public TestItemInfo info() {
		TestItemInfo info = new TestItemInfo();
		info.name = "内存速度测试";
		return info;
		
	}

	@Override
	public int test() {
		int ret = 0;
		LOG.I("MemSpeedTestItem", "start test MemSpeed");
		// Ten slots are reserved, but only index 2 is filled. All other entries stay null.
		String[] results = new String[10];
		for (int i = 0; i < 10; i++) {
			// Of i = 0..9, only i = 2 reaches the native call, so testMemSpeed runs exactly once,
			// with type 2.
			if (i == 2) {
				results[i] =  testMemSpeed(i);
				if(testItemCallback()!=null) {
					Message msg = new Message();
			        msg.what = 1;
			                
			        HashMap<String,String> result = new HashMap<String, String>();
			        
			        if(this.testInfoProvider()!=null) {
			        	result.put("memSpeed info", this.testInfoProvider().cpuInfo());
			        }
			        else {
			        	result.put("memSpeed name", "memSpeed");
			        }
			        // The type goes out as text, here "2".
			        result.put("type", (i)+"");
			        result.put("result", results[i]);
			        msg.obj = result;
			        testItemCallback().realTimeData(msg);
				}
			}
		}

		if(testItemCallback() != null) {
			Message msg = new Message();
			msg.what = 1;
			
			HashMap<String, String> result = new HashMap<String, String>();			
			if(this.testInfoProvider()!=null) {
				result.put("memSpeed info", this.testInfoProvider().cpuInfo());
			}
			else {
				result.put("memSpeed name", "memSpeed");
			}
			
			
			msg.obj = result;
			testItemCallback().end(msg);
		}
		else {
			// With no callback, the single result is not reported, and the caller gets -1.
			ret = -1;
		}
		
		return ret;
	}

}
