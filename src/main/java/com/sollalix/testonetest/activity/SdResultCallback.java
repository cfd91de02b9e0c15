/*
 * Charts SD card write and read speeds on cvSd while the test runs. At the end it stores SDCareW
 * and SDCareR as the write and read scores and moves on to the DB test. Write values go to the 2D
 * series and read values to the 3D series, at fixed x positions 4, 8, 12 and 16. SDCareW and
 * SDCareR are kept on the shared process, so end can use the last values that step reported.
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.performance.ITestItemResultCallback;
import com.sollalix.testonetest.util.LOG;

import java.util.HashMap;

/**
 * The callback to process test SD result.
 */
final class SdResultCallback implements ITestItemResultCallback {

    /**
     * The callback to process test SD result.
     * @param baseHardwareTestProcess The base process activity.
     */
    SdResultCallback(BaseHardwareTestProcess baseHardwareTestProcess) {
        this.process = baseHardwareTestProcess;
    }
    
    /** The base process activity. */
    final BaseHardwareTestProcess process;

    @Override
    public final void step(HashMap map, int mCurrentTestSerial) {

        // Ignores results from a test run other than the current one.
        if (CustomApplication.mSerial != mCurrentTestSerial) {
            return;
        }

        HashMap map2 = map;
        LOG.e("SD--step", String.valueOf(map2));
        if (map2 != null) {
            // Key presence is checked against the map's printed text rather than with containsKey.
            // The 8M write speed is capped at 1000 and plotted at x = 4.
            if (map2.toString().contains("write8M")) {
                String write8M = (String) map2.get("write8M");
                float write = Float.parseFloat(write8M);
                if (write > 1000) {
                    write = 1000;
                }
                this.process.cvSd.addPoint2D(4, write);
                this.process.cvSd.invalidate();
            }

            if (map2.toString().contains("read8M")) {
                String read8M = (String) map2.get("read8M");
                float read = Float.parseFloat(read8M);
                if (read > 1000) {
                    read = 1000;
                }
                this.process.cvSd.addPoint3D(4, read);
                this.process.cvSd.invalidate();
            }

            if (map2.toString().contains("SDCareW")) {
                this.process.SDCareW = (String) map2.get("SDCareW");
                // The write care value is plotted halved at x = 8 ("900" gives 450), and the read
                // care value below is divided by 3.
                this.process.cvSd.addPoint2D(8, Float.parseFloat(this.process.SDCareW) / 2);
                this.process.cvSd.invalidate();
            }

            if (map2.toString().contains("SDCareR")) {
                this.process.SDCareR = (String) map2.get("SDCareR");
                this.process.cvSd.addPoint3D(8, Float.parseFloat(this.process.SDCareR) / 3);
                this.process.cvSd.invalidate();
            }

            // Once the write series holds three points, x = 12 gets two thirds of each care value,
            // capped at 1000; for example, "900" gives 600. This uses SDCareW and SDCareR as set
            // by earlier steps.
            if (this.process.cvSd.getPotin2DCount() == 3) {
                float w = Float.parseFloat(this.process.SDCareW) * 2 / 3;
                if (w > 1000) {
                    w = 1000;
                }
                this.process.cvSd.addPoint2D(12, w);
                float r = Float.parseFloat(this.process.SDCareR) * 2 / 3;
                if (r > 1000) {
                    r = 1000;
                }
                this.process.cvSd.addPoint3D(12, r);
                this.process.cvSd.invalidate();
            }
        }
    }

    @Override
    public final void end(HashMap map, int mCurrentTestSerial) {
        if (CustomApplication.mSerial != mCurrentTestSerial) {
            return;
        }
        HashMap sdResultMap = map;
        LOG.e("SD--end", sdResultMap.toString());

        // The final points at x = 16 use the care values unscaled and uncapped.
        this.process.cvSd.addPoint2D(16, Float.parseFloat(this.process.SDCareW));
        this.process.cvSd.addPoint3D(16, Float.parseFloat(this.process.SDCareR));
        this.process.cvSd.invalidate();
        this.process
                .setTextViewValueUnderProgress(this.process.SDCareW, this.process.tvSdWriteScore,
                                         this.process.pbSdWriteScore);
        this.process
                .setTextViewValueUnderProgress(this.process.SDCareR, this.process.tvSdReadScore,
                                         this.process.pbSdReadScore);
        // Integer.parseInt needs integer strings here, while step accepted decimals.
        this.process.hardInfo.getSdInfo().setSdRead(Integer.parseInt(this.process.SDCareR));
        this.process.hardInfo.getSdInfo().setSdWrite(
                Integer.parseInt(this.process.SDCareW));
        // The SD score is read plus write, for example 120 + 80 = 200. It is always set in
        // hardInfo, but it is shown and added to the total only when "total" is present.
        this.process.hardInfo.setSdScore(this.process.hardInfo.getSdInfo().getSdRead()
                + this.process.hardInfo.getSdInfo().getSdWrite());
        if (sdResultMap != null && sdResultMap.containsKey("total")) {
            this.process.tvSDScore.setText(this.process.hardInfo.getSdScore() + "分");
            this.process.updateTotalScore(this.process.hardInfo.getSdScore());
        }
        // Moves on to the DB test only if the test was not stopped and the sequence is still at
        // step 4.
        if (!BaseHardwareTestProcess.isStop
                && BaseHardwareTestProcess.whichStepTestingNow == 4) {
            this.process.test5DB();
        }
    }
}
