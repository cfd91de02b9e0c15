/*
 * Plots the database benchmark's per-operation results on the cvDb chart as they arrive. At the
 * end it writes the final scores into the shared process's views and hardInfo, stores hardInfo in
 * an application-wide result object and finishes the hardware test. Both step and end compare the
 * serial against CustomApplication.mSerial first and ignore callbacks from any other run. Insert,
 * select, update and delete each feed their own chart series (2D, 3D, 4D and 5D), and end reads
 * the same four keys plus "total".
 */
package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.model.HardwareTestResult;
import com.sollalix.testonetest.model.MultipleTestResult;
import com.sollalix.testonetest.performance.ITestItemResultCallback;
import com.sollalix.testonetest.util.LOG;

import java.util.HashMap;

/**
 * The callback to process test DB result.
 */
final class DbResultCallback implements ITestItemResultCallback {
    
    /**
     * The callback to process test DB result.
     * @param baseHardwareTestProcess The base process activity.
     */
    DbResultCallback(BaseHardwareTestProcess baseHardwareTestProcess) {
        this.process = baseHardwareTestProcess;
    }
    
    /** The base process activity. */
    final BaseHardwareTestProcess process;

    @Override
    public final void step(HashMap map, int mCurrentTestSerial) {

        // Drops results that belong to a different test run, so a late callback from an earlier
        // run never touches this run's chart.
        if (CustomApplication.mSerial != mCurrentTestSerial) {
            return;
        }

        HashMap map2 = map;
        LOG.e("DB--step", String.valueOf(map2));
        if (map2 != null) {
            // Each present key appends one point to its own series, with x taken as that series'
            // current point count times 20; for example, the third insert result (count 2) lands
            // at x = 40.
            if (map2.containsKey("insert")) {
                String insert = (String) map2.get("insert");
                int count = this.process.cvDb.getPotin2DCount();
                // Values of 1500 or more are drawn at 1499, so "2300" plots at 1499 while "800"
                // plots at 800; the string must parse as a float.
                if (Float.parseFloat(insert) >= 1500) {
                    this.process.cvDb.addPoint2D(count * 20, 1499);

                } else {
                    this.process.cvDb.addPoint2D(count * 20, Float.parseFloat(insert));
                }
                this.process.cvDb.invalidate();
            }

            // Select follows the same scheme on the 3D series with its own count, so each series
            // advances independently of the others.
            if (map2.containsKey("select")) {
                String select = (String) map2.get("select");
                int count = this.process.cvDb.getPotin3DCount();
                if (Float.parseFloat(select) >= 1500) {
                    this.process.cvDb.addPoint3D(count * 20, 1499);
                } else {
                    this.process.cvDb.addPoint3D(count * 20, Float.parseFloat(select));
                }
                this.process.cvDb.invalidate();
            }

            // Update results go to the 4D series.
            if (map2.containsKey("update")) {
                String update = (String) map2.get("update");
                int count = this.process.cvDb.getPotin4DCount();
                if (Float.parseFloat(update) >= 1500) {
                    this.process.cvDb.addPoint4D(count * 20, 1499);
                } else {
                    this.process.cvDb.addPoint4D(count * 20, Float.parseFloat(update));
                }
                this.process.cvDb.invalidate();
            }

            // Delete results go to the 5D series.
            if (map2.containsKey("delete")) {
                String del = (String) map2.get("delete");
                int count = this.process.cvDb.getPotin5DCount();
                if (Float.parseFloat(del) >= 1500) {
                    this.process.cvDb.addPoint5D(count * 20, 1499);
                } else {
                    this.process.cvDb.addPoint5D(count * 20, Float.parseFloat(del));
                }

                this.process.cvDb.invalidate();
            }
        }
    }

    @Override
    public final void end(HashMap map, int mCurrentTestSerial) {
        // Same stale-run check as in step.
        if (CustomApplication.mSerial != mCurrentTestSerial) {
            return;
        }
        HashMap dbResultMap = map;
        LOG.e("DB--end", dbResultMap.toString());
        this.process.cvDb.invalidate();
        // Scores are applied only when "total" is present; without it, the code below still stores
        // hardInfo and finishes the test.
        if (dbResultMap != null && dbResultMap.containsKey("total")) {
            if (dbResultMap.containsKey("insert")) {
                String insert = (String) dbResultMap.get("insert");
                // The view gets the raw string, but the DB info uses Integer.parseInt, so here the
                // values must be integer strings, whereas step also accepted decimals.
                this.process.setTextViewValueUnderProgress(insert,
                		this.process.tvDbInsertScore,  this.process.pbDbInsertScore);
                this.process.hardInfo.getDbInfo().setDbInsert(Integer.parseInt(insert));
            }

            if (dbResultMap.containsKey("select")) {
                String query = (String) dbResultMap.get("select");
                this.process.setTextViewValueUnderProgress(query,
                		this.process.tvDbQueryScore,  this.process.pbDbQueryScore);
                this.process.hardInfo.getDbInfo().setDbQuery(Integer.parseInt(query));
            }

            if (dbResultMap.containsKey("update")) {
                String update = (String) dbResultMap.get("update");
                this.process.setTextViewValueUnderProgress(update,
                		this.process.tvDbUpdateScore,  this.process.pbDbUpdateScore);
                this.process.hardInfo.getDbInfo().setDbUpdate(
                        Integer.parseInt(update));
            }

            if (dbResultMap.containsKey("delete")) {
                String del = (String) dbResultMap.get("delete");
                this.process.setTextViewValueUnderProgress(del,
                		this.process.tvDbDeleteScore,  this.process.pbDbDeleteScore);
                this.process.hardInfo.getDbInfo().setDbDel(Integer.parseInt(del));
            }

            // The DB score is read from "total" rather than summed from the four per-operation
            // values.
            this.process.hardInfo.setDbScore(Integer
                    .parseInt((String) dbResultMap.get("total")));

            this.process.tvDBScore.setText(this.process.hardInfo.getDbScore() + "分");

            // Adds the DB score to the process's running total, which the next line copies into
            // hardInfo as the hard score.
            this.process.updateTotalScore(this.process.hardInfo.getDbScore());
        }

        this.process.cvDb.invalidate();
        this.process.hardInfo.setHardScore(this.process.totalScore);
        // For testType 2 the info goes to hardwareTestResult and isTesting is cleared; any other
        // type stores it in multipleTestResult and leaves isTesting unchanged. Either object is
        // created on first use.
        if (this.process.testType == 2) {
            if (CustomApplication.hardwareTestResult == null) {
                CustomApplication.hardwareTestResult = new HardwareTestResult();
            }
            CustomApplication.hardwareTestResult.setHardInfo(this.process.hardInfo);
            CustomApplication.isTesting = false;
        } else {
            if (CustomApplication.multipleTestResult == null) {
                CustomApplication.multipleTestResult = new MultipleTestResult();
            }
            CustomApplication.multipleTestResult.setHardInfo(this.process.hardInfo);
        }

        // Reached on every non-stale end, whether or not "total" was present.
        this.process.finishHardwareTest();
    }
}
