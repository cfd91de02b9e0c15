/*
 * Shows the progress of a running hardware test, then reports the result. process starts pbThread
 * and testHardware. When finishHardwareTest is called, the shared CustomApplication result gets
 * this device's brand, model and release, is saved, and then matchModel, uploadTestResult and
 * finishReport run in that order. Each step moves on to the next whether it succeeds or fails, and
 * the result is saved again after each success. pbThread lowers the progress bar from 1000 toward
 * 0 in bands chosen by whichStepTestingNow.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.helper.HardwareTestHelper;
import com.sollalix.testonetest.helper.MatchModelHelper;
import com.sollalix.testonetest.helper.MatchModelHelperListener;
import com.sollalix.testonetest.helper.TestHelperListener;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.model.TestResultData;
import com.sollalix.testonetest.util.CommonUtil;

/**************************************************************************************************
                                    硬件测试进度
 *************************************************************************************************/
public class ActivityHardwareTestProcess extends BaseHardwareTestProcess {

	/**
	 * 匹配机型
     */
    private void matchModel() {
        new MatchModelHelper().startMatch(this, new MatchModelHelperListener() {
            @Override
            public void successed(ModelInfo modelInfo) {
                // A matched model replaces the model info built locally from the device, both on
                // CustomApplication and in the saved result.
                CustomApplication.myModel = modelInfo;
                CustomApplication.hardwareTestResult.setModelInfo(CustomApplication.myModel);
                //保存测试结果
                HardwareTestHelper.getInstance().saveTestResult(getApplicationContext());
                uploadTestResult();
            }

            @Override
            public void failed() {
                uploadTestResult();
            }
        });
    }

	/**
	 * 上传测试结果
     */
    private void uploadTestResult() {
        HardwareTestHelper.getInstance().uploadTestResult(this, new TestHelperListener() {
            @Override
            public void successed(TestResultData trd) {
                // Only a successful upload stores the server test ID and rate. On failure the
                // result goes to the report unchanged.
                CustomApplication.hardwareTestResult.setTestID(trd.getTestId());
                CustomApplication.hardwareTestResult.setKoRate(trd.getRate());
                //保存测试结果
                HardwareTestHelper.getInstance().saveTestResult(getApplicationContext());
                finishReport();
            }

            @Override
            public void failed() {
                finishReport();
            }
        });
    }

	/**
	 * 完成汇报
	 */
	private void finishReport() {
		// Stops the test and opens the result screen, marked as coming from the test process.
		HardwareTestHelper.getInstance().stopTest();
		Intent intent = new Intent(this, ActivityHardwareTestResult.class);
		//表明为从测试进度跳转过来的activity
		intent.putExtra("isFromTestProcess", true);
		intent.putExtra("testResult", CustomApplication.hardwareTestResult);
		startActivity(intent);
		this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
	}

	@Override
	protected void findViews() {
		super.findViews();
	}

	@Override
	protected void finishHardwareTest() {
		// With no result, only a failure toast is shown; no model match, upload or result screen
		// follows.
		if (CustomApplication.hardwareTestResult == null) {
			toast(R.string.str_hardware_test_failure, getApplicationContext());
		} else {
            ModelInfo modelInfo = new ModelInfo();
            modelInfo.setBrandName(CommonUtil.getBrand());
            modelInfo.setModelName(CommonUtil.getModel());
            modelInfo.setReleaseVer(CommonUtil.getReleaseVer());
            CustomApplication.hardwareTestResult.setModelInfo(modelInfo);
            HardwareTestHelper.getInstance().saveTestResult(getApplicationContext());
            matchModel();
        }
	}

	@Override
	protected void init() {
        //硬件测试
        testType = 2;
		tvTitle.setText(R.string.str_hardware_test);
        progressBar.setBackgroundResource(R.drawable.hard_test_progress_bg);
        //实例化进度条线程，按当前测试步骤逐步递减进度
		pbThread = new Thread() {
			@Override
			public void run() {
				// Runs until isStop is set or CustomApplication.isTesting turns false. A band is
				// walked only when the bar sits at the band's start; otherwise the thread polls
				// every 250 ms. For example, step 1 goes from 1000 to 850 in 151 steps of 100 ms,
				// about 15 seconds.
				while (!isStop && CustomApplication.isTesting) {
                    switch (whichStepTestingNow) {
					case 1:
						if (progressBar.getProgress() == 1000) {
							for (int i = 1000; i >= 850; i--) {
                                progressBar.setProgress(i);
                                SystemClock.sleep(100L);
                                updateProgress();
							}
						} else {
							SystemClock.sleep(250L);
						}
						break;
					case 2:
						if (progressBar.getProgress() == 850) {
							for (int i = 850; i >= 600; i--) {
                                progressBar.setProgress(i);
                                SystemClock.sleep(200L);
                                updateProgress();
							}
						} else {
							SystemClock.sleep(250L);
						}
						break;
					case 3:
						if (progressBar.getProgress() == 600) {
							for (int i = 600; i >= 450; i--) {
                                progressBar.setProgress(i);
                                SystemClock.sleep(50L);
                                updateProgress();
							}
						} else {
							SystemClock.sleep(250L);
						}
						break;
					case 4:
                        // Step 4 jumps straight to 300, which is where the step 5 band begins.
                        progressBar.setProgress(300);
						break;
					case 5:
						if (progressBar.getProgress() == 300) {
							for (int i = 300; i >= 150; i--) {
                                progressBar.setProgress(i);
                                SystemClock.sleep(160L);
                                updateProgress();
							}
						} else {
							SystemClock.sleep(250L);
						}
						break;
					case 6:
						if (progressBar.getProgress() == 150) {
							for (int i = 150; i >= 10; i--) {
                                progressBar.setProgress(i);
                                SystemClock.sleep(150L);
                                updateProgress();
							}
						} else {
                            // In step 6, a bar not at 150 is dropped to 0 directly.
                            progressBar.setProgress(0);
						}
						break;
					}
				}
                // The bar is emptied when the loop ends because testing finished, but not when
                // isStop ended it.
                if (!isStop) {
                    progressBar.setProgress(0);
                    updateProgress();
                }
                super.run();
			}
		};
		super.init();
	}

	@Override
	protected void process() {
		super.process();
        // The progress thread is started before testHardware, so the bar moves while the hardware
        // test runs.
        pbThread.start();
		testHardware();
	}

	@Override
	protected void restorData(Bundle savedInstanceState) {

	}
}
