/*
 * Measures 2D drawing throughput. test() busy-loops, drawing frames on the bound
 * GraphicsTestItemView until cancel sets stopTest. Meanwhile a Handler runnable fires every
 * PERIODS ms. Each run reports the frames counted since the last report and the seconds elapsed.
 * Once the accumulated time passes ENDTIME, the runnable cancels and sends an end message. The
 * frames counter and the start timestamp are shared between the draw loop and the runnable.
 */
package com.sollalix.testonetest.performance.testitems;

import android.os.Handler;
import android.os.Message;

import com.sollalix.testonetest.performance.ITestItemCallback;
import com.sollalix.testonetest.performance.TestInfoProvider;
import com.sollalix.testonetest.performance.TestItemCore;
import com.sollalix.testonetest.performance.TestItemInfo;

import java.util.HashMap;

public class GraphicsTestItemCore extends TestItemCore {
	private boolean viewSufaceCreated = false;
	/**
	 * Volatile because cancel() runs from the Handler's runnable while the draw loop in startTest
	 * polls this flag.
	 */
	private volatile boolean stopTest = false;
	private long frames = 0;

	private void drawImage()
	{
		GraphicsTestItemView g2dTestItemView = (GraphicsTestItemView)getView();
		if(g2dTestItemView != null)
		{
			g2dTestItemView.doDraw();
			// Counted on every call where a view exists, even when doDraw got no canvas and drew
			// nothing.
			++frames;
		}
	}
	
	/**
	 * Returns the count and, when reset is true, zeroes it, so each report covers only the last
	 * period.
	 */
	private long frames(boolean reset)
	{
		long f = frames;
		if(reset) frames = 0;
		return f;
	}

	private final long PERIODS = 1000;
	private final long ENDTIME = 10000;
	private double time = 0.0;
	private final double NM = 1000000000.0;

	long start = System.nanoTime();
	long end = System.nanoTime();

	/**
	 * Bound to the Looper of the thread that constructs this core, which is where the runnable
	 * executes.
	 */
	private Handler handler = new Handler();
	private Runnable runnable = new Runnable() {  
        public void run() {  
        // handler自带方法实现定时器  
            //输出结果等信息
        	Message msg = new Message();
			msg.what = 1;
        	end = System.nanoTime();
            HashMap<String, Double> result = new HashMap<String, Double>();
			result.put("frames", 1.0 * frames(true));
          	// Nanoseconds divided by NM gives seconds. For example, 1 020 000 000 ns is reported
          	// as 1.02.
          	result.put("time", 1.0 * (end - start)/NM);
        	
            // Restarting the clock here makes each report's time match the frames counted since
            // the previous report.
            start = System.nanoTime();
            
            msg.obj = result;
			testItemCallback().realTimeData(msg);

			// time counts scheduled periods in ms, not measured time. It reaches 10000 after the
			// tenth run, and only the eleventh run (11000 > 10000) ends the test. So 11 real-time
			// reports precede the end message.
			time += PERIODS;
            if (time > ENDTIME) {  
                // cancel also sets stopTest, which lets the draw loop in startTest return.
                cancel();//取消定时器  
                time = 0;
                
                msg = new Message();
    			msg.what = 0;
            	
    			testItemCallback().end(msg);  
                
            }  
            else {
                handler.postDelayed(this, PERIODS);// 设置定时时间  
            }
        }  
    };
    
	public GraphicsTestItemCore(ITestItemCallback callback, TestInfoProvider infoProvider) {
		super(callback, infoProvider);
	}

	@Override
	public void cancel() {
		handler.removeCallbacks(runnable);
		stopTest = true;
	}

	@Override
	public TestItemInfo info() {
		TestItemInfo info = new TestItemInfo();
		info.name = "2D图形测试";
		return info;
	}

	@Override
	public boolean needView() {
		return true;
	}

	public void startTest() {
		// Spins without sleeping until the view reports its surface exists. Setting
		// viewSufaceCreated makes the outer loop exit once drawing stops.
		while(!viewSufaceCreated) {
			if(((GraphicsTestItemView)getView()).sufaceCreated())
			{
				viewSufaceCreated = true;
				start = System.nanoTime();
	            // The first report arrives one period after drawing starts.
	            handler.postDelayed(runnable, PERIODS);//1s后开始执行  
	            while(stopTest != true)
				{
					drawImage();
				}
			}
		}
	}

	@Override
	public int test() {
		startTest();
		return 0;
	}

	
}
