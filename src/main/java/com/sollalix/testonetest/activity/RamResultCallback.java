/*
 * Handles the RAM benchmark result and holds it back until at least 5 seconds after startTime. If
 * end arrives earlier, a RamResultDelayThread sleeps for the remainder and posts the map to the
 * process handler as message 5000. Otherwise the score is applied immediately and the GPU 2D step
 * follows. Intermediate step results are ignored.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.performance.ITestItemResultCallback;
import com.sollalix.testonetest.util.LOG;

import java.util.HashMap;

/**
 * The callback to process test ram result.
 */
final class RamResultCallback implements ITestItemResultCallback {
    /** The start time. */
    private final long startTime;

    /**
     * The callback to process test ram result.
     * @param baseHardwareTestProcess The base process activity.
     * @param startTime The start time.
     */
    RamResultCallback(BaseHardwareTestProcess baseHardwareTestProcess,
                      long startTime) {
        this.process = baseHardwareTestProcess;
        this.startTime = startTime;
    }
    
    /** The base process activity. */
    final BaseHardwareTestProcess process;

    @Override
    public final void step(HashMap map, int mCurrentTestSerial) {
    	
    }

    @Override
    public final void end(HashMap map, int mCurrentTestSerial) {
        // Ignores results from a test run other than the current one.
        if (CustomApplication.mSerial != mCurrentTestSerial) {
            return;
        }
        LOG.e("RAM--step", map.toString());
        long periodTime = System.currentTimeMillis() - this.startTime;
        // For example, a result at 3200 ms makes the thread sleep 1800 ms, and nothing is scored
        // here. A result at 6000 ms is scored right away.
        if (periodTime <= 5000) {
            //Run the delay thread.
            new RamResultDelayThread(this, periodTime, map).start();
        } else { 
	        if (map != null) {
	            if (map.containsKey("total")) {
	                String total = (String) map.get("total");
	                this.process.setTextViewValueUnderProgress(
	                        total, this.process.tvRamWRScore,
	                        this.process.pbRamWRScore);
	                // One "total" value feeds the read, write and memory scores alike, so it must
	                // be an integer string.
	                int ramScore = Integer.parseInt(total);
	                this.process.hardInfo.getMemInfo().setMemRead(ramScore);
	                this.process.hardInfo.getMemInfo().setMemWrite(ramScore);
	                this.process.hardInfo.setMemScore(ramScore);
	                this.process.tvRAMScore.setText(ramScore + "分");
	                this.process.updateTotalScore(Integer.parseInt(total));
	            }
	        }
	        // Moves on to GPU 2D only if the test was not stopped and the sequence is still at
	        // step 2.
	        if (!BaseHardwareTestProcess.isStop
	                && BaseHardwareTestProcess.whichStepTestingNow == 2) {
	            this.process.test3Gpu2d();
	        }
        }
    }
}
