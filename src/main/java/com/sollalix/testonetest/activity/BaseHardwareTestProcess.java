/*
 * Runs a fixed chain of device benchmarks and shows each result as a panel added to a step list:
 * startup response, CPU, RAM, GPU 2D and 3D, SD card, then database. Each step starts the next one
 * from its completion path only while isStop is false and the static whichStepTestingNow still
 * names that step, so a stopped run halts the chain. CPU, RAM, SD and DB run through ITestItem
 * callbacks tagged with CustomApplication.mSerial. testHardware increments that serial, so
 * callbacks from an earlier run fail their check and are ignored. The GPU steps run in
 * OpenglesActivity and report back through onActivityResult. Scores go into a fresh HardInfo and
 * are summed in totalScore, which the DB step stores before calling finishHardwareTest.
 */
package com.sollalix.testonetest.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.adapter.TestStepsAdapter;
import com.sollalix.testonetest.helper.UpLoadAppInfosHelper;
import com.sollalix.testonetest.model.HardInfo;
import com.sollalix.testonetest.model.HardwareTestResult;
import com.sollalix.testonetest.model.MultipleTestResult;
import com.sollalix.testonetest.model.OriginalHardDataInfo;
import com.sollalix.testonetest.model.ResponedInfo;
import com.sollalix.testonetest.model.SoftInfo;
import com.sollalix.testonetest.performance.ITestItem;
import com.sollalix.testonetest.performance.ITestItemResultCallback;
import com.sollalix.testonetest.performance.PerformanceTestManager;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;
import com.sollalix.testonetest.view.ChartView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclasses supply finishHardwareTest and start the chain either by calling testHardware or by
 * sending APPTEST_SKIP to myHandler; testType decides where the result is stored and where a
 * confirmed cancel returns to.
 */
public abstract class BaseHardwareTestProcess extends TitleBarActivity {

	/**
	 * Handler message that sets progress to 900 (shown as 10%) and then starts testHardware on the
	 * handler's thread.
	 */
	protected static final int APPTEST_SKIP = 1;
	/**
	 * Handler codes for results delivered by the padding threads: SLEEP_MEM carries the RAM result
	 * map and SLEEP_SYS carries the response score.
	 */
	private static final int SLEEP_MEM = 5000;
	private static final int SLEEP_SYS = 5001;
	/**
	 * Static, so it is shared by every instance. The stop paths set it, and each step checks it
	 * before starting the next.
	 */
	protected static boolean isStop = false;
	protected static boolean isPause = false;
	/**
	 * After a confirmed cancel, picks the MainActivity tab (1 goes to index 2, 2 to index 1, 3 to
	 * index 0). When it is 2, the DB step stores the result as a hardware-only result instead of a
	 * multiple-test result.
	 */
	protected int testType;
	private ImageView ibMore;
	/**
	 * Latest SD write and read values: chart samples during the run, then the final scores once
	 * the SD item ends.
	 */
	private String SDCareW, SDCareR;
	protected Context context;
	private ChartView cvDb;
	private ChartView cvGpu;
	private ChartView cvSd;
	private ProgressBar pbCPUDecodeScore;
	private ProgressBar pbCPUFloatScore;
	private ProgressBar pbCPUIntScore;
	private ProgressBar pbDbDeleteScore;
	private ProgressBar pbDbInsertScore;
	private ProgressBar pbDbQueryScore;
	private ProgressBar pbDbUpdateScore;
	private ProgressBar pbGpu2DScore;
	private ProgressBar pbGpu3DScore;
	private ProgressBar pbRamWRScore;
	private ProgressBar pbSdReadScore;
	private ProgressBar pbSdWriteScore;
	private ProgressBar pbSystemResponedScore;
	private TextView tvCPUDecodeScore;
	private TextView tvCPUFloatScore;
	private TextView tvCPUIntScore;
	private TextView tvCPUScore;
	private TextView tvDBScore;
	private TextView tvDbDeleteScore;
	private TextView tvDbInsertScore;
	private TextView tvDbQueryScore;
	private TextView tvDbUpdateScore;
	private TextView tvGPUScore;
	private TextView tvGpu2DScore;
	private TextView tvGpu3DScore;
	private TextView tvRAMScore;
	private TextView tvRamWRScore;
	private TextView tvResponsedScore;
	private TextView tvSDScore;
	private TextView tvSdReadScore;
	private TextView tvSdWriteScore;
	private TextView tvSystemResponedScore;
	private View vCpu;
	private View vDb;
	private View vGpu;
	private View vRam;
	private View vSd;
	private View vSystemResponed;
	/**
	 * Benchmarks from PerformanceTestManager, used by position: 0 is CPU, 1 is RAM, 2 is SD and 3
	 * is DB.
	 */
	private ArrayList<ITestItem> testItems;
	protected HardInfo hardInfo;
	protected ListView lvSteps;
	protected SoftInfo softInfo;
	/**
	 * Step panels in the order their tests start; the adapter renders this list, so a panel
	 * appears once notifyDataSetChanged runs after it is added.
	 */
	protected ArrayList<View> stepViews;
	protected TestStepsAdapter stepsAdapter;
	protected ProgressBar progressBar;
	protected TextView tvProgress;
	protected Thread pbThread;
	/**
	 * Running sum of the scores passed to updateTotalScore; the DB step copies it into HardInfo as
	 * the hardware score.
	 */
	private int totalScore;
	/**
	 * Current step: 1 response, 2 CPU, 3 RAM, 4 GPU (both 2D and 3D), 5 SD, 6 DB; -1 before any
	 * run. Static, so it is shared across instances.
	 */
	protected static int whichStepTestingNow = -1;

	static {
		// Native libraries load when the class initializes; if one is missing,
		// UnsatisfiedLinkError is thrown and the class cannot be used.
		System.loadLibrary("yingyanlib");
		System.loadLibrary("linpackv5lib");
		System.loadLibrary("dhry2noptlib");
		System.loadLibrary("JNIOpenGL");
	}

	/**
	 * Replaces a row's spinner with its value; GONE removes the spinner from layout rather than
	 * just hiding it.
	 */
	private void setTextViewValueUnderProgress(String value, TextView tv, ProgressBar pb) {
		pb.setVisibility(View.GONE);
		tv.setText(value);
		tv.setVisibility(View.VISIBLE);

	}

	/**
	 * Cancels each benchmark item, clears the global testing flag and raises isStop so no pending
	 * callback starts another step, then closes with the slide-out animation.
	 */
	private void stopTest() {
		if (testItems != null && testItems.size() > 0) {
			for (int i = 0; i < testItems.size(); i++) {
				testItems.get(i).cancel();
			}
		}
		CustomApplication.isTesting = false;
		isStop = true;

		finish();
		overridePendingTransition(R.anim.base_slide_in, R.anim.base_slide_right_out);
	}

	/**
	 * Created with the activity, on its thread, so messages posted by the padding threads run
	 * their UI updates there.
	 */
	protected Handler myHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case APPTEST_SKIP:
				isPause = false;
				// Progress counts down: updateProgress then shows (1000 - 900) / 10 = 10%.
				progressBar.setProgress(900);
				updateProgress();
				testHardware();
				break;
			case SLEEP_SYS:
				updateTotalScore(hardInfo.getRespScore());
				// msg.obj is the response score boxed as an Integer in testSystemResponed.
				setTextViewValueUnderProgress(msg.obj.toString(), tvResponsedScore, pbSystemResponedScore);
				tvSystemResponedScore.setText(getString(R.string.str_score, msg.obj.toString()));

				if (!isStop) {
					testCPU();
				}

				break;
			case SLEEP_MEM:
				// Result map posted by the RAM end callback after its padding sleep.
				HashMap<String, String> result = (HashMap<String, String>) msg.obj;

				if (result != null && result.containsKey("total")) {
					String value = result.get("total");
					setTextViewValueUnderProgress(value, tvRamWRScore, pbRamWRScore);
					tvRAMScore.setText(getString(R.string.str_score, value));
					// The same parsed total fills read, write and memory score; a non-numeric
					// value throws NumberFormatException here.
					int resultInt = Integer.parseInt(value);
					hardInfo.getMemInfo().setMemRead(resultInt);
					hardInfo.getMemInfo().setMemWrite(resultInt);
					hardInfo.setMemScore(resultInt);
					updateTotalScore(Integer.parseInt(value));
				}

				// Goes on to the GPU only if the run is still on the RAM step.
				if (!isStop && whichStepTestingNow == 3) {
					testGpu2D();
				}

				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void findViews() {
		super.findViews();
		// context must be set before the inflations below, which use it.
		context = this;
		ibMore = (ImageView) findView(R.id.iv_titlebar_more);
		progressBar = (ProgressBar) findView(R.id.progressbar_test_process);
		tvProgress = (TextView) findView(R.id.tv_progress);
		lvSteps = (ListView) findView(R.id.listview_testprocess_steps);

		// Each panel is inflated with no parent so it can later be handed to the list adapter; its
		// widgets are looked up inside that panel.
		vSystemResponed = View.inflate(context, R.layout.layout_responsedtest, null);
		tvResponsedScore = (TextView) findView(vSystemResponed, R.id.tv_responsed_core);
		tvSystemResponedScore = (TextView) findView(vSystemResponed, R.id.tv_layout_responsed_score);
		pbSystemResponedScore = (ProgressBar) findView(vSystemResponed, R.id.pb_responsed_core);

		vCpu = View.inflate(context, R.layout.layout_cputest, null);
		tvCPUIntScore = (TextView) findView(vCpu, R.id.tvCpuIntegerScore);
		pbCPUIntScore = (ProgressBar) findView(vCpu, R.id.pbCpuIntegerScore);
		tvCPUFloatScore = (TextView) findView(vCpu, R.id.tvCpuFloatScore);
		pbCPUFloatScore = (ProgressBar) findView(vCpu, R.id.pbCpuFloatScore);
		tvCPUDecodeScore = (TextView) findView(vCpu, R.id.tvCpuDecodeScore);
		pbCPUDecodeScore = (ProgressBar) findView(vCpu, R.id.pbCpuDecodeScore);
		tvCPUScore = (TextView) findView(vCpu, R.id.tv_layout_cputest_score);

		vRam = View.inflate(context, R.layout.layout_ramtest, null);
		tvRamWRScore = (TextView) findView(vRam, R.id.tvRamWRScore);
		pbRamWRScore = (ProgressBar) findView(vRam, R.id.pbRamWRScore);
		tvRAMScore = (TextView) findView(vRam, R.id.tv_layout_ramtest_score);

		vGpu = View.inflate(context, R.layout.layout_gputest, null);
		tvGpu2DScore = (TextView) findView(vGpu, R.id.tvGpu2DScore);
		pbGpu2DScore = (ProgressBar) findView(vGpu, R.id.pbGpu2DWRScore);
		tvGpu3DScore = (TextView) findView(vGpu, R.id.tvGpu3DScore);
		pbGpu3DScore = (ProgressBar) findView(vGpu, R.id.pbGpu3DWRScore);
		cvGpu = (ChartView) findView(vGpu, R.id.cvGpu);
		tvGPUScore = (TextView) findView(vGpu, R.id.tv_layout_gputest_score);

		vSd = View.inflate(context, R.layout.layout_sdtest, null);
		tvSdWriteScore = (TextView) findView(vSd, R.id.tvSdWriteScore);
		pbSdWriteScore = (ProgressBar) findView(vSd, R.id.pbSdWriteScore);
		tvSdReadScore = (TextView) findView(vSd, R.id.tvSdReadScore);
		pbSdReadScore = (ProgressBar) findView(vSd, R.id.pbSdReadScore);
		cvSd = (ChartView) findView(vSd, R.id.cvSd);
		tvSDScore = (TextView) findView(vSd, R.id.tv_layout_sdtest_score);

		vDb = View.inflate(context, R.layout.layout_dbtest, null);
		tvDbInsertScore = (TextView) findView(vDb, R.id.tvDbInsertScore);
		pbDbInsertScore = (ProgressBar) findView(vDb, R.id.pbDbInsertScore);
		tvDbQueryScore = (TextView) findView(vDb, R.id.tvDbQueryScore);
		pbDbQueryScore = (ProgressBar) findView(vDb, R.id.pbDbQueryScore);
		tvDbUpdateScore = (TextView) findView(vDb, R.id.tvDbUpdateScore);
		pbDbUpdateScore = (ProgressBar) findView(vDb, R.id.pbDbUpdateScore);
		tvDbDeleteScore = (TextView) findView(vDb, R.id.tvDbDeleteScore);
		pbDbDeleteScore = (ProgressBar) findView(vDb, R.id.pbDbDeleteScore);
		cvDb = (ChartView) findView(vDb, R.id.cvDb);
		tvDBScore = (TextView) findView(vDb, R.id.tv_layout_dbtest_score);
	}

	@Override
	protected void finishActivity() {
		// While a test runs, the user must confirm before quitting; otherwise the activity just
		// closes.
		if (CustomApplication.isTesting) {
			new AlertDialog.Builder(this).setTitle(R.string.str_remind).setMessage(R.string.str_stop_test)
					.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							CustomApplication.isTesting = false;
							isStop = true;
							finish();
							// MainActivity is started only for testType 1, 2 or 3, with
							// current_index choosing the tab; for other types the activity only
							// finishes.
							Intent intent = new Intent(BaseHardwareTestProcess.this, MainActivity.class);
							intent.putExtra("isFromLogo", false);
							switch (testType) {
							case -1:
								break;
							case 0:
								break;
							case 1:
								intent.putExtra("current_index", 2);
								startActivity(intent);
								break;
							case 2:
								intent.putExtra("current_index", 1);
								startActivity(intent);
								break;
							case 3:
								intent.putExtra("current_index", 0);
								startActivity(intent);
								break;

							default:
								break;
							}

							overridePendingTransition(R.anim.base_slide_in, R.anim.base_slide_right_out);
						}
					}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).setCancelable(false).create().show();
		} else {
			finish();
			overridePendingTransition(R.anim.base_slide_in, R.anim.base_slide_right_out);
		}
	}

	/** 结束硬件评分进程 */
	protected abstract void finishHardwareTest();

	@Override
	protected void init() {
		// A full bar reads as 0% in updateProgress's countdown display.
		progressBar.setProgress(1000);

		ibMore.setVisibility(View.INVISIBLE);

		// Must exist before testHardware runs, because every step appends its panel here.
		stepViews = new ArrayList<View>();
		stepsAdapter = new TestStepsAdapter(stepViews);
		lvSteps.setAdapter(stepsAdapter);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode, not requestCode, tells 2D (2) from 3D (3); both launches use request code 0.
		int i = 0;
		ArrayList<String> its = new ArrayList<String>();
		switch (resultCode) {
		case 2:// 2d
			// The GPU panel is added only on the 2D result; the 3D curve is drawn on the same
			// chart.
			stepViews.add(vGpu);
			its = data.getStringArrayListExtra("steps");

			// Each frame sample becomes a point at x = its index: 0, 1, 2 and so on.
			for (String its1 : its) {
				cvGpu.addPoint2D(i, Integer.parseInt(its1));
				i++;
			}

			cvGpu.set2DLineColor("#FFf09148");
			cvGpu.invalidate();

			String nLgsTotal = data.getStringExtra("total");

			setTextViewValueUnderProgress(nLgsTotal, tvGpu2DScore, pbGpu2DScore);
			hardInfo.getGraphInfo().setGraph2d(Integer.parseInt(nLgsTotal));
			updateTotalScore(hardInfo.getGraphInfo().getGraph2d());
			// whichStepTestingNow stays 4 through both GPU runs, so the 3D result also checks for
			// 4.
			if (!isStop && whichStepTestingNow == 4) {
				testGpu3D();
			}

			break;
		case 3:// 3d
			i = 0;
			its = data.getStringArrayListExtra("steps");

			for (String its1 : its) {
				int result = Integer.parseInt(its1);
				// Samples above 5000 are drawn as 5000; the total read below is not capped.
				if (result > 5000) {
					result = 5000;
				}
				cvGpu.addPoint3D(i, result);
				i++;
			}

			cvGpu.set3DLineColor("#FF8ec51f");
			cvGpu.invalidate();

			nLgsTotal = data.getStringExtra("total");

			setTextViewValueUnderProgress(nLgsTotal, tvGpu3DScore, pbGpu3DScore);
			hardInfo.getGraphInfo().setGraph3d(Integer.parseInt(nLgsTotal));
			// GPU score is 2D plus 3D, for example 1200 + 3000 = 4200. Only the two parts were
			// each added to totalScore, so the sum is not counted again.
			hardInfo.setGraphScore(hardInfo.getGraphInfo().getGraph3d() + hardInfo.getGraphInfo().getGraph2d());
			tvGPUScore.setText(getString(R.string.str_score, hardInfo.getGraphScore()));
			updateTotalScore(hardInfo.getGraphInfo().getGraph3d());

			if (!isStop && whichStepTestingNow == 4) {
				testSD();

			}
			break;

		default:

			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back during a test asks for confirmation and goes through stopTest, which also cancels
		// the items; otherwise the activity closes directly.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (CustomApplication.isTesting) {
				new AlertDialog.Builder(context).setTitle(R.string.str_remind).setMessage(R.string.str_stop_test)
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								stopTest();
							}
						}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).setCancelable(false).create().show();
			} else {
				finish();
				overridePendingTransition(R.anim.base_slide_in, R.anim.base_slide_right_out);
			}
		}
		return false;
	}

	@Override
	protected void onRestart() {

		if (lvSteps != null) {
			// Scrolls the step list back to the top whenever the activity restarts from the
			// stopped state.
			lvSteps.setSelection(0);
		}
		super.onRestart();
	}

	@Override
	protected void process() {

		// The flags are set before super.process() so the run is marked active and not stopped
		// from the start.
		CustomApplication.isTesting = true;
		isStop = false;
		super.process();
	}

	@Override
	protected void restorData(Bundle savedInstanceState) {
	}

	@Override
	protected void setActivityView() {
		setContentView(R.layout.activity_test_process);
	}

	private void testCPU() {

				/* 测试cpu。返回HashMap含四个值，total，int，float，video */
				whichStepTestingNow = 2;
				stepViews.add(vCpu);

				// The CPU item reports sub-scores through step and the total through end;
				// callbacks whose serial is not the current mSerial are dropped.
				testItems.get(0).start(context, new ITestItemResultCallback() {

					@Override
					public void step(HashMap<String, String> result,int serial) {
						if (CustomApplication.mSerial == serial && result != null) {

							LOG.E("CPU--step", result.toString());
							// Each sub-score reveals the next row's spinner, in the order int,
							// float, video decode.
							if (result.containsKey("int")) {
								String value = result.get("int");
								setTextViewValueUnderProgress(value, tvCPUIntScore, pbCPUIntScore);
								hardInfo.getCpuInfo().setCpuInt(Integer.parseInt(value));
								// Sub-scores feed totalScore here. The CPU total in end is stored
								// but not added, so it is not counted twice.
								updateTotalScore(Integer.parseInt(value));
								pbCPUFloatScore.setVisibility(View.VISIBLE);
								tvCPUFloatScore.setVisibility(View.INVISIBLE);
							}

							if (result.containsKey("float")) {
								String value = result.get("float");
								setTextViewValueUnderProgress(value, tvCPUFloatScore, pbCPUFloatScore);
								hardInfo.getCpuInfo().setCpuFloat(Integer.parseInt(value));
								updateTotalScore(Integer.parseInt(value));
								pbCPUDecodeScore.setVisibility(View.VISIBLE);
								tvCPUDecodeScore.setVisibility(View.INVISIBLE);
							}

							if (result.containsKey("video")) {
								String value = result.get("video");
								setTextViewValueUnderProgress(value, tvCPUDecodeScore, pbCPUDecodeScore);
								hardInfo.getCpuInfo().setCpuCode(Integer.parseInt(value));
								updateTotalScore(Integer.parseInt(value));
							}
						}
					}

					@Override
					public void end(HashMap<String, String> result,int serial) {
						if(CustomApplication.mSerial==serial){
							LOG.E("CPU--end", String.valueOf(result));
							if (result != null && result.containsKey("total")) {
								// Parses the total into HardInfo and the panel header; a map
								// without total leaves the CPU score unset.
								hardInfo.setCpuScore(Integer.parseInt(result.get("total")));

								tvCPUScore.setText(getString(R.string.str_score, hardInfo.getCpuScore()));
							}

							if (!isStop && whichStepTestingNow == 2) {
								testRam();
							}

						}
					}
				},CustomApplication.mSerial);
	}

	private void testDB() {
		/* 测试数据库 */
		try {
			// A failure to open the database is only logged, and the DB benchmark still starts.
			CustomApplication.openDB(this);
		} catch (Exception e) {
			LOG.E("打开数据库失败", e.toString());
		}

		 whichStepTestingNow = 6;
		stepViews.add(vDb);

		cvDb.init("n", "MS", 100, 5, 1500, 5, 0);
		cvDb.set2DLineColor("#FFf09148");
		cvDb.set3DLineColor("#FF6495ED");
		cvDb.set4DLineColor("#FF8ec51f");
		// Each of the four curves gets a seed point at x = 0 before live samples arrive.
		cvDb.addPoint2D(0, 400);
		cvDb.addPoint3D(0, 850);
		cvDb.addPoint4D(0, 1050);
		cvDb.addPoint5D(0, 950);

		stepsAdapter.notifyDataSetChanged();
		testItems.get(3).start(context, new ITestItemResultCallback() {

			@Override
			public void step(HashMap<String, String> result,int serial) {
				if(CustomApplication.mSerial==serial){
				LOG.E("DB--step", String.valueOf(result));
				if (result != null) {
					if (result.containsKey("insert")) {
						String value = result.get("insert");
						// x advances by 20 for each point the chart already counts, and values of
						// 1500 or more plot as 1499. For example, a count of 3 puts the next
						// sample at x = 60, and a value of 1800 plots at 1499.
						int count = cvDb.getPotin2DCount() * 20;
						if (Float.parseFloat(value) >= 1500) {
							cvDb.addPoint2D(count, 1499);
						} else {
							cvDb.addPoint2D(count, Float.parseFloat(value));
						}
						cvDb.invalidate();
					}

					if (result.containsKey("select")) {
						String value = result.get("select");
						int count = cvDb.getPotin3DCount() * 20;
						if (Float.parseFloat(value) >= 1500) {
							cvDb.addPoint3D(count, 1499);
						} else {
							cvDb.addPoint3D(count, Float.parseFloat(value));
						}
						cvDb.invalidate();
					}

					if (result.containsKey("update")) {
						String value = result.get("update");
						int count = cvDb.getPotin4DCount() * 20;
						if (Float.parseFloat(value) >= 1500) {
							cvDb.addPoint4D(count, 1499);
						} else {
							cvDb.addPoint4D(count, Float.parseFloat(value));
						}
						cvDb.invalidate();
					}

					if (result.containsKey("delete")) {
						String value = result.get("delete");

						int count = cvDb.getPotin5DCount() * 20;
						if (Float.parseFloat(value) >= 1500) {
							cvDb.addPoint5D(count, 1499);
						} else {
							cvDb.addPoint5D(count, Float.parseFloat(value));
						}
						cvDb.invalidate();
					}
				}
				}
			}

			@Override
			public void end(HashMap<String, String> result,int serial) {
				if(CustomApplication.mSerial==serial){

				LOG.E("DB--end", String.valueOf(result));
				cvDb.invalidate();
				// Final sub-scores are shown only if the map has a total. They are not added to
				// totalScore; only the DB total is.
				if (result != null && result.containsKey("total")) {
					if (result.containsKey("insert")) {
						String value = result.get("insert");
						setTextViewValueUnderProgress(value, tvDbInsertScore, pbDbInsertScore);
						hardInfo.getDbInfo().setDbInsert(Integer.parseInt(value));
					}

					if (result.containsKey("select")) {
						String value = result.get("select");
						setTextViewValueUnderProgress(value, tvDbQueryScore, pbDbQueryScore);
						hardInfo.getDbInfo().setDbQuery(Integer.parseInt(value));
					}

					if (result.containsKey("update")) {
						String value = result.get("update");
						setTextViewValueUnderProgress(value, tvDbUpdateScore, pbDbUpdateScore);
						hardInfo.getDbInfo().setDbUpdate(Integer.parseInt(value));
					}

					if (result.containsKey("delete")) {
						String value = result.get("delete");
						setTextViewValueUnderProgress(value, tvDbDeleteScore, pbDbDeleteScore);
						hardInfo.getDbInfo().setDbDel(Integer.parseInt(value));
					}

					hardInfo.setDbScore(Integer.parseInt(result.get("total")));
					tvDBScore.setText(getString(R.string.str_score, hardInfo.getDbScore()));
					updateTotalScore(hardInfo.getDbScore());
				}

				/* 完成db测试 */
				cvDb.invalidate();

				// 数据测试完毕，设置硬件信息
				hardInfo.setHardScore(totalScore);

				// testType 2 stores the result in the hardware-only result and clears the testing
				// flag. Other types store it in the multiple-test result and leave isTesting as it
				// is here.
				if (testType == 2) {
					if (CustomApplication.hardwareTestResult == null) {
						CustomApplication.hardwareTestResult = new HardwareTestResult();
					}
					CustomApplication.hardwareTestResult.setHardInfo(hardInfo);
					CustomApplication.isTesting = false;
				} else {
					if (CustomApplication.multipleTestResult == null) {
						CustomApplication.multipleTestResult = new MultipleTestResult();
					}
					CustomApplication.multipleTestResult.setHardInfo(hardInfo);
				}

				// Reached whenever an end with the current serial arrives, even without a total
				// and regardless of isStop.
				finishHardwareTest();
				}
			}
		},CustomApplication.mSerial);

	}

	private void testGpu2D() {
		whichStepTestingNow = 4;
		// Screen size is stored globally before the GL activity is launched.
		CustomApplication.SCREEN_HEIGHT = CommonUtil.getScreenHeight(this);
		CustomApplication.SCREEN_WIDTH = CommonUtil.getScreenWidth(this);
		cvGpu.init("S", "FPS", 10, 10, 6500, 5, 0);

		stepsAdapter.notifyDataSetChanged();
		Intent intent = new Intent(context, OpenglesActivity.class);
		intent.putExtra("typeStr", "2d");
		intent.putExtra("typeInt", 2);
		// The result comes back to onActivityResult with resultCode 2, which then starts the 3D
		// run.
		startActivityForResult(intent, 0);

	}

	private void testGpu3D() {
		Intent intent = new Intent(context, OpenglesActivity.class);
		intent.putExtra("typeStr", "3d");
		intent.putExtra("typeInt", 3);
		// The result comes back with resultCode 3; whichStepTestingNow is left at 4, which is what
		// that branch checks.
		startActivityForResult(intent, 0);

	}

	// 测试内存
	private void testRam() {

		whichStepTestingNow = 3;
		stepViews.add(vRam);
		stepsAdapter.notifyDataSetChanged();

		// The app-info upload is started before the RAM item begins.
		upLoadAppInfo();

		final long startTime = System.currentTimeMillis();
		testItems.get(1).start(context, new ITestItemResultCallback() {


			@Override
			public void step(HashMap<String, String> result,int serial) {
			}

			@Override
			public void end(final HashMap<String, String> result,int serial) {
				if(CustomApplication.mSerial==serial){

				LOG.E("RAM--step", result.toString());
				final long howTime = System.currentTimeMillis() - startTime;
				// Pads the step so its result appears at least 5 s after start. For example,
				// finishing in 1200 ms means sleeping 3800 ms, then posting SLEEP_MEM so the
				// handler shows the result and continues the chain.
				if (howTime <= 5000) {
					// 不足5秒时，补足等待后再显示结果
					new Thread() {
						@Override
						public void run() {
							Message msg = new Message();
							SystemClock.sleep(5000 - howTime);
							msg.what = SLEEP_MEM;
							msg.obj = result;
							myHandler.sendMessage(msg);
							super.run();
						}
					}.start();
				} else {
					

					// When more than 5 s have already passed, the result is shown and the chain
					// continues right here without the handler.
					if (result != null && result.containsKey("total")) {
						String value = result.get("total");
						setTextViewValueUnderProgress(value, tvRamWRScore, pbRamWRScore);
						int resultInt = Integer.parseInt(value);
						hardInfo.getMemInfo().setMemRead(resultInt);
						hardInfo.getMemInfo().setMemWrite(resultInt);
						hardInfo.setMemScore(resultInt);
						tvRAMScore.setText(getString(R.string.str_score, resultInt));
						updateTotalScore(Integer.parseInt(value));
					}


					if (!isStop && whichStepTestingNow == 3) {
						testGpu2D();
					}

				}
				}
			}
		},CustomApplication.mSerial);
	}

	/** 进行硬件测试 */
	protected void testHardware() {
		stepsAdapter.notifyDataSetChanged();
		hardInfo = new HardInfo();
		
		
		// The new serial makes callbacks from any earlier run fail their serial check.
		CustomApplication.mSerial++;
		
		// Benchmark files go under the app's own Android/data folder on external storage, passed
		// to the manager before refresh.
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/"
				+ getPackageName() + "/";
		PerformanceTestManager.getInstance().setPath(path);
		// refresh supplies the item list that the steps read by index.
		testItems=PerformanceTestManager.getInstance().refresh(this);
		OriginalHardDataInfo.getInstance();

		/* 测试开机响应速度 */
		testSystemResponed();

	}

	private void testSD() {
		/* 测试sd卡读写 */
		CustomApplication.APPLICATION_CONTEXT = getApplicationContext();

		whichStepTestingNow = 5;
		cvSd.init("M", "", 16, 8, 2000, 5, 0);
		stepViews.add(vSd);

		cvSd.set2DLineColor("#FFf09148");
		cvSd.set3DLineColor("#FF8ec51f");

		stepsAdapter.notifyDataSetChanged();

		// Seed points at x = 0 for the write curve and the read curve.
		cvSd.addPoint2D(0, 260);
		cvSd.addPoint3D(0, 400);

		testItems.get(2).start(context, new ITestItemResultCallback() {

			@Override
			public void step(HashMap<String, String> result,int serial) {
				if(CustomApplication.mSerial==serial){
				LOG.E("SD--step", String.valueOf(result));
				if (result != null) {
					// Matches on the map's text form, so a key or value containing SDCareW
					// qualifies; fileSize gives the x position.
					if (result.toString().contains("SDCareW")) {
						SDCareW = result.get("SDCareW");
						cvSd.addPoint2D(Integer.parseInt(result.get("fileSize")), Float.parseFloat(SDCareW));
						cvSd.invalidate();
					}

					if (result.toString().contains("SDCareR")) {
						SDCareR = result.get("SDCareR");

						cvSd.addPoint3D(Integer.parseInt(result.get("fileSize")), Float.parseFloat(SDCareR));
						cvSd.invalidate();
					}
				}
				}
			}

			@Override
			public void end(HashMap<String, String> result,int serial) {
				if(CustomApplication.mSerial==serial){
				LOG.E("SD--end", String.valueOf(result));

				if (result != null && result.containsKey("total")) {
					SDCareW = result.get("sdWriteScore");
					SDCareR = result.get("sdReadScore");

					setTextViewValueUnderProgress(SDCareW, tvSdWriteScore, pbSdWriteScore);
					setTextViewValueUnderProgress(SDCareR, tvSdReadScore, pbSdReadScore);

					hardInfo.getSdInfo().setSdRead(Integer.parseInt(SDCareR));
					hardInfo.getSdInfo().setSdWrite(Integer.parseInt(SDCareW));
					// SD score is read plus write, for example 300 + 200 = 500, and it is added to
					// totalScore once.
					hardInfo.setSdScore(hardInfo.getSdInfo().getSdRead() + hardInfo.getSdInfo().getSdWrite());
					tvSDScore.setText(getString(R.string.str_score, hardInfo.getSdScore()));
					updateTotalScore(hardInfo.getSdScore());
				}

				if (!isStop && whichStepTestingNow == 5) {
					testDB();
				}

				}
			}
		},CustomApplication.mSerial);
	}

	private void testSystemResponed() {
		/* 测试开机响应速度 */

		whichStepTestingNow = 1;
		final long startTime = System.currentTimeMillis();// 记录开始时间

		stepViews.add(vSystemResponed);

		// Startup time read from saved settings; 0 keeps the default score of 50 below.
		int entryTimeSpace = SettingPrefrenceUtils.getStartTime(getApplicationContext());

		/* 启动时间为0时的默认分数 */
		int nRawScore = 50;

		/* 测试开机响应速度 */
		ResponedInfo responedInfo = new ResponedInfo();
		responedInfo.setRespStartTime("" + entryTimeSpace);
		OriginalHardDataInfo.getInstance().setRespInfo(responedInfo);

		if (0 != entryTimeSpace) {
			// Faster startups score higher: 750 ms gives 50 + 350 × 1 = 400, and 3000 ms gives 50
			// + 350 × 0.5 = 225.
			nRawScore = (int) (50 + 350f * Math.sqrt(750.0 / entryTimeSpace));
		}

		hardInfo.setRespScore(nRawScore);

		// Pads the step to 3 s from startTime. The sleep thread delivers the score through
		// SLEEP_SYS, so the UI update and the CPU start run on the handler's thread.
		final long howTime = System.currentTimeMillis() - startTime;
		// 判断是否未到3s，如果到了则直接显示，如果不到则补足等待
		if (howTime <= 3000) {
			// 不足3秒时，补足等待后再显示结果
			new Thread() {
				@Override
				public void run() {
					Message msg = new Message();
					SystemClock.sleep(3000 - howTime);
					msg.what = SLEEP_SYS;
					msg.obj = hardInfo.getRespScore();
					myHandler.sendMessage(msg);
					super.run();
				}
			}.start();
		} else {
			// 如果超过了3秒钟，则不再等待
			/* 完成开机速度测试 */
			updateTotalScore(hardInfo.getRespScore());

			setTextViewValueUnderProgress("" + hardInfo.getRespScore(), tvResponsedScore, pbSystemResponedScore);
			tvSystemResponedScore.setText(getString(R.string.str_score, hardInfo.getRespScore()));

			if (!isStop) {
				testCPU();
			}

		}
	}

	// 上传应用信息
	private void upLoadAppInfo() {
		// Hands the application context, not the activity, to the upload helper.
		UpLoadAppInfosHelper upLoadAppInfosHelper = new UpLoadAppInfosHelper();
		upLoadAppInfosHelper.upLoadAll(context.getApplicationContext());
	}

	private void updateTotalScore(int score) {
		// Plain sum with no cap; every step's additions go into this one field.
		totalScore += score;
	}

	protected void updateProgress() {

		// Posted to the handler so the text is set on its thread, even when called from elsewhere.
		myHandler.post(new Runnable() {

			@Override
			public void run() {

				// Countdown display: progress 1000 shows 0%, 900 shows 10% and 0 shows 100%;
				// integer division drops fractions, so 995 shows 0%.
				tvProgress.setText((1000 - progressBar.getProgress()) / 10 + "%");
			}
		});
	}
}
