/*
 * Runs a combined test: an app-statistics step first matches the device model over the network and
 * fetches that model's app test counts, then hands off to the hardware test of the base class, and
 * finally uploads and shows the result. A background thread lowers a shared progress bar in stages
 * chosen by whichStepTestingNow, obeying the isPause and isStop flags shared with the base class.
 * matchModel starts the chain matchModel → getModelCount → appTestSuccess → testHardware; on
 * failure the user may retest or skip. finishHardwareTest picks the upload path from which result
 * page the flipper shows.
 */
package com.sollalix.testonetest.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.helper.HardwareTestHelper;
import com.sollalix.testonetest.helper.MatchModelHelper;
import com.sollalix.testonetest.helper.MatchModelHelperListener;
import com.sollalix.testonetest.helper.ModelCountHelper;
import com.sollalix.testonetest.helper.ModelCountHelperListener;
import com.sollalix.testonetest.helper.MultipleTestHelper;
import com.sollalix.testonetest.helper.TestHelperListener;
import com.sollalix.testonetest.model.HardwareTestResult;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.model.MultipleTestResult;
import com.sollalix.testonetest.model.SoftInfo;
import com.sollalix.testonetest.model.TestResultData;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.view.MyViewFlipper;

public class ActivityMultipleTestProcess extends BaseHardwareTestProcess {
	// 应用测试
	private View vApp;
	/**
	 * Page 0 shows the app step in progress, page 1 its statistics, page 2 its failure; the
	 * displayed page later decides the upload type.
	 */
	private MyViewFlipper vfAppResult;
	private ImageButton ibTestAgain, ibSkipTest;
	private TextView tvAppTestScore;

	private ProgressBar pb3, pb4, pb5;
	/**
	 * Groups the three bars so appTestSuccess can give them one shared maximum.
	 */
	private ProgressBar[] pbs;

	/**
	 * 获取该机型的应用测试统计结果
	 */
	private void getModelCount() {
		// Uses CustomApplication.myModel, which matchModel sets on success, so this must only run
		// after a successful match.
		new ModelCountHelper().getModelCount(this,
				new ModelCountHelperListener() {

					@Override
					public void successed(SoftInfo softInfo) {
						// Stored before appTestSuccess, because that method reads the totals back
						// from multipleTestResult.
						CustomApplication.multipleTestResult.setSoftInfo(softInfo);
						appTestSuccess(softInfo.getSoftScore());
					}

					@Override
					public void failed() {
						appTestFail();
					}
				}, CustomApplication.myModel, 0);
	}

	@Override
	protected void findViews() {
		super.findViews();
		vApp = View.inflate(this, R.layout.layout_apptest, null);

		vfAppResult = (MyViewFlipper) findView(vApp, R.id.vfAppTestResult);
		pb3 = (ProgressBar) findView(vfAppResult, R.id.pb3);
		pb4 = (ProgressBar) findView(vfAppResult, R.id.pb4);
		pb5 = (ProgressBar) findView(vfAppResult, R.id.pb5);
		pbs = new ProgressBar[] { pb3, pb4, pb5 };

		ibTestAgain = (ImageButton) findView(vApp, R.id.ib_layout_apptest_retest);
		ibSkipTest = (ImageButton) findView(vApp, R.id.ib_layout_apptest_skip);
		tvAppTestScore = (TextView) findView(vApp, R.id.tv_layout_apptest_score);
	}

	@Override
	protected void restorData(Bundle bundle) {
	}

	@Override
	protected void init() {
		testType = 3;

		tvTitle.setText(R.string.str_multiple_test);

		progressBar.setBackgroundResource(R.drawable.muiltl_test_progress_bg);

		// A stage animates only when the bar sits exactly at the value the previous stage ended on
		// (step 1 only starts at 900), so stages must run in order; otherwise the loop polls every
		// 250 ms.
		pbThread = new Thread() {
			@Override
			public void run() {
				while (!isStop && CustomApplication.isTesting) {
					if (!isPause) {

						switch (whichStepTestingNow) {
						case 0:
							// Step 0 runs 101 values at 50 ms, about 5 s, and is the only stage
							// that stops when paused; once stopped the bar is no longer at 1000,
							// so this stage does not restart.
							if (progressBar.getProgress() == 1000) {
								for (int i = 1000; i >= 900; i--) {
									if (!isPause) {
										progressBar.setProgress(i);
										SystemClock.sleep(50);
										updateProgress();
									} else {
										break;
									}
								}
							} else {
								SystemClock.sleep(250);
							}
							break;
						case 1:
							if (progressBar.getProgress() == 900) {
								// 151 values at 100 ms, about 15 s; this loop ignores isPause.
								for (int i = 900; i >= 750; i--) {
									progressBar.setProgress(i);
									SystemClock.sleep(100);
									updateProgress();
								}
							} else {
								SystemClock.sleep(250);
							}
							break;
						case 2:
							if (progressBar.getProgress() == 750) {
								for (int i = 750; i >= 500; i--) {
									progressBar.setProgress(i);
									SystemClock.sleep(200);
									updateProgress();
								}
							} else {
								SystemClock.sleep(250);
							}
							break;
						case 3:
							if (progressBar.getProgress() == 500) {
								for (int i = 500; i >= 350; i--) {
									progressBar.setProgress(i);
									SystemClock.sleep(50);
									updateProgress();
								}
							} else {
								SystemClock.sleep(250);
							}
							break;
						case 4:
							// Sets 200 on every pass without sleeping, giving step 5 the start
							// value it checks for.
							progressBar.setProgress(200);
							break;
						case 5:
							if (progressBar.getProgress() == 200) {
								for (int i = 200; i >= 100; i--) {
									progressBar.setProgress(i);
									SystemClock.sleep(200);
									updateProgress();
								}
							} else {
								SystemClock.sleep(250);
							}
							break;
						case 6:
							if (progressBar.getProgress() == 100) {
								// Ends at 10; the bar reaches 0 only after the outer loop exits.
								for (int i = 100; i >= 10; i--) {
									progressBar.setProgress(i);
									SystemClock.sleep(160);
									updateProgress();
								}
							} else {
								SystemClock.sleep(250);
							}
							break;
						default:
							break;
						}
					} else {
						SystemClock.sleep(500);
					}
				}
				// Reached when testing ends without isStop being set, and then the bar is shown as
				// complete at 0.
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
	protected void setListeners() {
		super.setListeners();

		ibTestAgain.setOnClickListener(onClickListener);
		ibSkipTest.setOnClickListener(onClickListener);
	}

	@Override
	protected void process() {
		super.process();
		// Adds the app step view to the step list after the base class has built it, then shows
		// the in-progress page.
		stepViews.add(vApp);
		stepsAdapter.notifyDataSetChanged();
		vfAppResult.setDisplayedChild(0);
		matchModel();
	}

	/**
	 * 根据机型得到机型所有信息
	 */
	private void matchModel() {
		whichStepTestingNow = 0;
		// A Thread can be started only once; retest calls matchModel again while the thread is
		// still running.
		if (!pbThread.isAlive()) {
			pbThread.start();
		}
		// With no network the step fails at once, without sending a request.
		if (NetHelper.networkState(getApplicationContext())) {
			new MatchModelHelper().startMatch(this,
					new MatchModelHelperListener() {

						@Override
						public void successed(ModelInfo myModel) {
							CustomApplication.myModel = myModel;

							// Created lazily here, so later reads of multipleTestResult depend on
							// a successful match.
							if (CustomApplication.multipleTestResult == null) {
								CustomApplication.multipleTestResult = new MultipleTestResult();
							}
							CustomApplication.multipleTestResult.setModelInfo(myModel);
							getModelCount();
						}

						@Override
						public void failed() {
							appTestFail();
						}
					});
		} else {
			appTestFail();
		}

	}

	/**
	 * 测试失败调用
	 */
	private void appTestFail() {
		// The pause freezes the progress thread in 500 ms sleeps until retest or skip clears it;
		// after 2 s, message 1 goes to the base class handler.
		isPause = true;
		vfAppResult.setDisplayedChild(2);
		new Thread(new Runnable() {
			@Override
			public void run() {
				SystemClock.sleep(2000);
				myHandler.sendEmptyMessage(1);
			}
		}).start();
	}

	/**
	 * 应用测试成功,显示统计结果并开始硬件测试
	 */
	private void appTestSuccess(int softScore) {

		vfAppResult.setDisplayedChild(1);

		int passTotal = CustomApplication.multipleTestResult.getSoftInfo().getPassTotal();
		int optimizeTotal = CustomApplication.multipleTestResult.getSoftInfo().getOptimizeTotal();
		int failTotal = CustomApplication.multipleTestResult.getSoftInfo().getFailTotal();
		// Example: pass 6, optimize 3, fail 1 gives total 10, so pb3 fills 6/10, pb4 3/10 and pb5
		// 1/10.
		int total = passTotal + optimizeTotal + failTotal;

		for (ProgressBar pb : pbs) {
			pb.setMax(total);
			// Each bar is given 10 first, then overwritten by its own count below.
			pb.setProgress(10);
		}
		pb3.setProgress(passTotal);
		pb4.setProgress(optimizeTotal);
		pb5.setProgress(failTotal);

		// Fills the str_score format with softScore.
		tvAppTestScore.setText(getString(R.string.str_score, softScore));

		testHardware();
	}

	/**
	 * Retest clears the pause, shows page 0 and repeats the match chain. Skip goes to hardware
	 * testing and removes both listeners so neither button can fire again.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.ib_layout_apptest_retest:
				isPause = false;
				vfAppResult.setDisplayedChild(0);
				matchModel();
				break;
			case R.id.ib_layout_apptest_skip:
				isPause = false;
				// 900 is the value step 1's animation waits for; the flipper stays on page 2, so
				// only the hardware result is uploaded later.
				progressBar.setProgress(900);
				updateProgress();
				testHardware();
				ibTestAgain.setOnClickListener(null);
				ibSkipTest.setOnClickListener(null);
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void finishHardwareTest() {
		// Page 2 means the app step failed or was skipped, so type 2 uploads only the hardware
		// result; any other page uploads the multiple result as type 1.
		if (vfAppResult.getDisplayedChild() != 2) {
			uploadTestResult(1);
		} else {
			uploadTestResult(2);
		}
	}

	/**
	 * 通知服务器测试结果
	 */
	private void uploadTestResult(final int all_type) {

		if (all_type == 1) {
			// Both callbacks save locally and stop the test before finishTest, so a result is kept
			// even if the upload fails; success first adds the test ID and rate.
			MultipleTestHelper.getInstance().uploadTestResult(this,
					new TestHelperListener() {

						@Override
						public void successed(TestResultData testResultData) {
							CustomApplication.multipleTestResult.setTestID(testResultData
									.getTestId());
							CustomApplication.multipleTestResult
									.setKoRate(testResultData.getRate());
							MultipleTestHelper.getInstance().saveTestResult(
									getApplicationContext());
							MultipleTestHelper.getInstance().stopTest();
							finishTest(all_type);
						}

						@Override
						public void failed() {
							MultipleTestHelper.getInstance().saveTestResult(
									getApplicationContext());

							MultipleTestHelper.getInstance().stopTest();
							finishTest(all_type);
						}
					});
		} else {
			// Copies the model and hardware info from multipleTestResult, then clears it, so after
			// this only hardwareTestResult holds data; it is saved before the upload and again
			// after success with its ID.
			if (CustomApplication.hardwareTestResult == null) {
				CustomApplication.hardwareTestResult = new HardwareTestResult();
			}
			CustomApplication.hardwareTestResult.setModelInfo(CustomApplication.multipleTestResult.getModelInfo());
			CustomApplication.hardwareTestResult.setHardInfo(CustomApplication.multipleTestResult.getHardInfo());
			CustomApplication.multipleTestResult = null;
			HardwareTestHelper.getInstance().saveTestResult(
					getApplicationContext());

			HardwareTestHelper.getInstance().uploadTestResult(this,
					new TestHelperListener() {

						@Override
						public void successed(TestResultData testResultData) {
							CustomApplication.hardwareTestResult.setTestID(testResultData
									.getTestId());
							CustomApplication.hardwareTestResult.setKoRate(testResultData
									.getRate());
							HardwareTestHelper.getInstance().saveTestResult(
									getApplicationContext());
							MultipleTestHelper.getInstance().stopTest();
							finishTest(all_type);
						}

						@Override
						public void failed() {
							HardwareTestHelper.getInstance().saveTestResult(
									getApplicationContext());
							MultipleTestHelper.getInstance().stopTest();
							finishTest(all_type);
						}
					});
		}

	}

	private void finishTest(int all_type) {
		if (all_type == 1) {
			// Passes the shared multiple result, which the type 1 upload callbacks have just
			// filled in.
			Intent intent = new Intent(this, ActivityMultipleTestResult.class);
			intent.putExtra("testResult", CustomApplication.multipleTestResult);
			intent.putExtra("isFromTestProcess", true);
			startActivity(intent);
			overridePendingTransition(R.anim.base_slide_right_in,
					R.anim.base_slide_out);

		} else {
			// Type 2 shows a dialog that can't be dismissed by back press; OK opens the hardware
			// result screen, Cancel only closes the dialog and stays here.
			new AlertDialog.Builder(context)
					.setTitle(R.string.str_remind)
					.setMessage(R.string.str_remind_no_app_test_result)
					.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											ActivityMultipleTestProcess.this,
											ActivityHardwareTestResult.class);
									intent.putExtra("releaseVer",
											CommonUtil.getReleaseVer());
									intent.putExtra("isFromTestProcess", true);
									intent.putExtra("testResult",
											CustomApplication.hardwareTestResult);
									startActivity(intent);
									overridePendingTransition(
											R.anim.base_slide_right_in,
											R.anim.base_slide_out);
								}
							})
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).setCancelable(false).create().show();
		}
	}
}
