/*
 * Shows the result of a full test (type 3): init fills the score labels from multipleTestResult's
 * hardware and software info, process starts a chain of AppListHelper requests that fills three
 * app grids, and unless the screen was opened from the rank list it also fetches a rank list whose
 * rows are inflated into llMTRank with this device's own row placed among them. init and
 * setListeners read the view fields that findViews assigns, so findViews has to run before them.
 * The flags isFromRankList, isFromTestProcess and isScoreShowOver, and the fields
 * multipleTestResult, modelInfo, tvDate and tvTitle, are inherited from AbstractTestResult. share
 * opens ActivityShare, and onWindowFocusChanged saves a screenshot and draws a share image once
 * the score display has finished.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.adapter.GridViewAppsAdapter;
import com.sollalix.testonetest.helper.AppListHelper;
import com.sollalix.testonetest.helper.AppListHelperListener;
import com.sollalix.testonetest.helper.DrawShareImageHelper;
import com.sollalix.testonetest.helper.RankListHelper;
import com.sollalix.testonetest.helper.RankListHelperListener;
import com.sollalix.testonetest.model.AppInfo;
import com.sollalix.testonetest.model.MultipleTestResult;
import com.sollalix.testonetest.model.RankItem;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.ImageCreatorInfo;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.ScreenShotUtil;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ActivityMultipleTestResult extends AbstractTestResult {

	private ScrollView scrollView;

	private TextView tvSystemScore;
	private TextView tvCpuFloatScore;
	private TextView tvCpuIntegerScore;
	private TextView tvCpuEncodeScore;
	private TextView tvRAMWRScore;
	private TextView tvGPU2DScore;
	private TextView tvGPU3DScore;
	private TextView tvSDWriteScore;
	private TextView tvSDReadScore;
	private TextView tvDBInsertScore;
	private TextView tvDBSelectScore;
	private TextView tvDBUpdateScore;
	private TextView tvDBDeleteScore;

	private Button btnSeeMore1;
	private Button btnSeeMore2;
	private Button btnSeeMore3;

	private TextView tvAppType1Num;
	private TextView tvAppType2Num;
	private TextView tvAppType3Num;

	private TextView tvShareOrNot;

	private GridView gvApps1;
	private GridView gvApps2;
	private GridView gvApps3;

	/**
	 * Apps grouped by result code 0, 1 and 2; each grid's item listener indexes into its list by
	 * position, so a list and its grid's adapter must stay the same object.
	 */
	private List<AppInfo> appsType1;
	private List<AppInfo> appsType2;
	private List<AppInfo> appsType3;

	/**
	 * These stay null until the first successful load for their type, so the setAdapter calls in
	 * init leave the grids empty until getAppList replaces them.
	 */
	private GridViewAppsAdapter appsAdapter1;
	private GridViewAppsAdapter appsAdapter2;
	private GridViewAppsAdapter appsAdapter3;

	/**
	 * True only when not opened from the rank list; forwarded to ActivityAppDetail as the
	 * "isShare" extra.
	 */
	private boolean isShare;

	/**
	 * Cell width in pixels handed to each GridViewAppsAdapter; handleRank declares its own local
	 * width, which hides this one inside that method.
	 */
	private int width;
	private LinearLayout llMTRank, llRankListTitle, llAppResultTitle;

	@Override
	protected void findViews() {
		super.findViews();
		scrollView = (ScrollView) findView(R.id.scrollview_mulresult);

		tvSystemScore = (TextView) findView(R.id.tv_systemScoreIs);

		tvCpuFloatScore = (TextView) findView(R.id.tv_floatScoreIs);
		tvCpuIntegerScore = (TextView) findView(R.id.tv_integerScoreIs);
		tvCpuEncodeScore = (TextView) findView(R.id.tv_encodeScoreIs);

		tvRAMWRScore = (TextView) findView(R.id.tv_ramWRScoreIs);

		tvGPU2DScore = (TextView) findView(R.id.tv_2dScoreIs);
		tvGPU3DScore = (TextView) findView(R.id.tv_3dScoreIs);

		tvSDWriteScore = (TextView) findView(R.id.tv_sdWriteScoreIs);
		tvSDReadScore = (TextView) findView(R.id.tv_sdReadScoreIs);

		tvDBInsertScore = (TextView) findView(R.id.tv_dbInsertScoreIs);
		tvDBSelectScore = (TextView) findView(R.id.tv_dbQueryScoreIs);
		tvDBUpdateScore = (TextView) findView(R.id.tv_dbUpdateScoreIs);
		tvDBDeleteScore = (TextView) findView(R.id.tv_dbDeleteScoreIs);

		btnSeeMore1 = (Button) findView(R.id.btn_seemore1);
		btnSeeMore2 = (Button) findView(R.id.btn_seemore2);
		btnSeeMore3 = (Button) findView(R.id.btn_seemore3);

		tvAppType1Num = (TextView) findView(R.id.tv_appType1NumIs);
		tvAppType2Num = (TextView) findView(R.id.tv_appType2NumIs);
		tvAppType3Num = (TextView) findView(R.id.tv_appType3NumIs);

		gvApps1 = (GridView) findView(R.id.gv_apptest_result01);
		gvApps2 = (GridView) findView(R.id.gv_apptest_result02);
		gvApps3 = (GridView) findView(R.id.gv_apptest_result03);

		llMTRank = (LinearLayout) findView(R.id.vMTRank);
		llRankListTitle = (LinearLayout) findView(R.id.ll_activity_multipletest_result);
		llAppResultTitle = (LinearLayout) findView(R.id.ll_apptest_result);

		tvShareOrNot = (TextView) findView(R.id.tv_toast_share);
	}

	@Override
	protected void init() {
		// Assigned before super.init() runs; 3 is also the test type that share() sends and that
		// the share image is drawn with.
		testType = 3;

		tvTitle.setText(R.string.str_title_multipletestresult);// 设置标题

		super.init();

		// 初始化持有分数相关的控件值
		tvSystemScore.setText(getString(R.string.strSystemScore,
				multipleTestResult.getHardInfo().getRespScore()));

		tvCpuFloatScore.setText(getString(
				R.string.cpuFloatScoreIs,
				multipleTestResult.getHardInfo().getCpuInfo().getCpuFloat()));
		tvCpuIntegerScore.setText(getString(R.string.cpuIntegerScoreIs,
				multipleTestResult.getHardInfo().getCpuInfo().getCpuInt()));
		tvCpuEncodeScore.setText(getString(R.string.cpuCodeScoreIs,
				multipleTestResult.getHardInfo().getCpuInfo().getCpuCode()));

		tvRAMWRScore.setText(getString(R.string.readAndWriteScoreIs,
				multipleTestResult.getHardInfo().getMemScore()));

		tvGPU2DScore.setText(getString(R.string.gpu2DScoreIs,
				multipleTestResult.getHardInfo().getGraphInfo().getGraph2d()));
		tvGPU3DScore.setText(getString(R.string.gpu3DScoreIs,
				multipleTestResult.getHardInfo().getGraphInfo().getGraph3d()));

		tvSDWriteScore.setText(getString(R.string.writeScoreIs,
				multipleTestResult.getHardInfo().getSdInfo().getSdWrite()));
		tvSDReadScore.setText(getString(R.string.readScoreIs,
				multipleTestResult.getHardInfo().getSdInfo().getSdRead()));

		tvDBInsertScore.setText(getString(R.string.insertScoreIs,
				multipleTestResult.getHardInfo().getDbInfo().getDbInsert()));
		tvDBSelectScore.setText(getString(R.string.selectScoreIs,
				multipleTestResult.getHardInfo().getDbInfo().getDbQuery()));
		tvDBUpdateScore.setText(getString(R.string.updateScoreIs,
				multipleTestResult.getHardInfo().getDbInfo().getDbUpdate()));
		tvDBDeleteScore.setText(getString(R.string.deleteScoreIs,
				multipleTestResult.getHardInfo().getDbInfo().getDbDel()));

		// 初始化测试应用相关控件值
		tvAppType1Num.setText(getString(
				R.string.test_result_app_apptType1NumIs,
				multipleTestResult.getSoftInfo().getPassTotal()));
		tvAppType2Num.setText(getString(
				R.string.test_result_app_apptType2NumIs,
				multipleTestResult.getSoftInfo().getOptimizeTotal()));
		tvAppType3Num.setText(getString(
				R.string.test_result_app_apptType3NumIs,
				multipleTestResult.getSoftInfo().getFailTotal()));

		appsType1 = new ArrayList<AppInfo>();
		appsType2 = new ArrayList<AppInfo>();
		appsType3 = new ArrayList<AppInfo>();

		// Integer division by seven, e.g. a 1080-pixel-wide screen gives 154.
		width = CommonUtil.getScreenWidth(this) / 7;

		gvApps1.setAdapter(appsAdapter1);
		gvApps2.setAdapter(appsAdapter2);
		gvApps3.setAdapter(appsAdapter3);

		// Opened from the rank list: the date, defeat rate, rank section, app result bar and share
		// toast are all hidden, and sharing is turned off for the detail screens.
		if (isFromRankList) {
			isShare = false;
			tvDate.setVisibility(View.GONE);
			tvDefeatRate.setVisibility(View.GONE);
			llMTRank.setVisibility(View.GONE);
			llRankListTitle.setVisibility(View.GONE);
			llAppResultTitle.setVisibility(View.GONE);
			tvShareOrNot.setVisibility(View.GONE);
		} else {
			isShare = true;

			// The zero check also protects initAppResultTitle, which divides by getAppTotal().
			if (multipleTestResult.getSoftInfo().getAppTotal() != 0) {
				initAppResultTitle();
			}
			// When the stored multiple-test time is nonzero, tvDate shows the fixed str_score_name
			// text instead of whatever it held.
			if (SettingPrefrenceUtils.getMultipleTestTime(getApplicationContext()) != 0) {
				tvDate.setText(R.string.str_score_name);
			}
		}
	}

	/**
	 * Shared by the three "see more" buttons: every intent carries modelInfo, the soft info under
	 * the key "softInto" and an isShare value equal to !isFromRankList, and the button id decides
	 * initIndex 0, 1 or 2; a view with any other id starts nothing.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ActivityMultipleTestResult.this,
					ActivityAppList.class);
			intent.putExtra("modelInfo", modelInfo);
			intent.putExtra("softInto", multipleTestResult.getSoftInfo());
			if (isFromRankList) {
				intent.putExtra("isShare", false);
			} else {
				intent.putExtra("isShare", true);
			}

			switch (v.getId()) {
			case R.id.btn_seemore1:
				intent.putExtra("initIndex", 0);
				startActivity(intent);
				overridePendingTransition(R.anim.base_slide_right_in,
						R.anim.base_slide_out);
				break;

			case R.id.btn_seemore2:
				intent.putExtra("initIndex", 1);
				startActivity(intent);
				overridePendingTransition(R.anim.base_slide_right_in,
						R.anim.base_slide_out);
				break;

			case R.id.btn_seemore3:
				intent.putExtra("initIndex", 2);
				startActivity(intent);
				overridePendingTransition(R.anim.base_slide_right_in,
						R.anim.base_slide_out);
				break;
			}
		}
	};

	@Override
	protected void setListeners() {
		super.setListeners();

		btnSeeMore1.setOnClickListener(onClickListener);
		btnSeeMore2.setOnClickListener(onClickListener);
		btnSeeMore3.setOnClickListener(onClickListener);

		// Position indexes appsType1 directly, and resultType 0 matches this grid's result code;
		// the two listeners below follow the same pattern with codes 1 and 2.
		gvApps1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ActivityMultipleTestResult.this,
						ActivityAppDetail.class);
				intent.putExtra("appId", appsType1.get(position).getAppId());
				intent.putExtra("resultType", 0);
				intent.putExtra("isShare", isShare);
				intent.putExtra("modelInfo", modelInfo);
				startActivity(intent);
				overridePendingTransition(R.anim.base_slide_right_in,
						R.anim.base_slide_out);
			}
		});

		gvApps2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ActivityMultipleTestResult.this,
						ActivityAppDetail.class);
				intent.putExtra("appId", appsType2.get(position).getAppId());
				intent.putExtra("resultType", 1);
				intent.putExtra("isShare", isShare);
				intent.putExtra("modelInfo", modelInfo);
				startActivity(intent);
				overridePendingTransition(R.anim.base_slide_right_in,
						R.anim.base_slide_out);
			}
		});

		gvApps3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ActivityMultipleTestResult.this,
						ActivityAppDetail.class);
				intent.putExtra("appId", appsType3.get(position).getAppId());
				intent.putExtra("resultType", 2);
				intent.putExtra("isShare", isShare);
				intent.putExtra("modelInfo", modelInfo);
				startActivity(intent);
				overridePendingTransition(R.anim.base_slide_right_in,
						R.anim.base_slide_out);
			}
		});
	}

	/**
	 * Logs the "fulltest_share_start" analytics event through MobclickAgent, then opens
	 * ActivityShare with type 3 and this result's test ID.
	 */
	@Override
	void share() {
		MobclickAgent.onEvent(this, "fulltest_share_start");
		Intent intent = new Intent(ActivityMultipleTestResult.this,
				ActivityShare.class);
		intent.putExtra("testType", 3);
		intent.putExtra("testID", multipleTestResult.getTestID());
		startActivity(intent);
		overridePendingTransition(R.anim.base_slide_right_in,
				R.anim.base_slide_out);
	}

	/**
	 * Runs on every focus change, so while both flags hold, each gain or loss of focus takes the
	 * screenshot and redraws the share image again.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (isScoreShowOver) {
			if (isFromTestProcess) {
				ScreenShotUtil.shoot(ActivityMultipleTestResult.this,
						"综合评测结果.png");

				ImageCreatorInfo imageCreatorInfo = new ImageCreatorInfo();
				// The model from modelInfo is used only when it is non-null and its brand name is
				// not blank; otherwise the device's own brand and model from CommonUtil go into
				// the image.
				if (this.modelInfo != null
						&& this.modelInfo.getBrandName().trim().length() > 0) {
					imageCreatorInfo.setBrandName(this.modelInfo
							.getBrandName());
					imageCreatorInfo.setModelName(this.modelInfo
							.getModelName());
				} else {
					imageCreatorInfo.setBrandName(CommonUtil.getBrand());
					imageCreatorInfo.setModelName(CommonUtil.getModel());
				}

				imageCreatorInfo.setTestType(3);
				imageCreatorInfo.setHardInfo(multipleTestResult.getHardInfo());
				imageCreatorInfo.setSoftInfo(multipleTestResult.getSoftInfo());
				DrawShareImageHelper
						.createShareImage(this, imageCreatorInfo);
			}
		}

	};

	/**
	 * Scrolls to the top, then starts the app-list chain with type 0; the later types are
	 * requested from inside the success callback.
	 */
	@Override
	protected void process() {
		scrollView.scrollTo(0, 0);
		getAppList(0);

		// Zero means the screen size has not yet been cached in CustomApplication, so it is
		// measured here only once per process.
		if (CustomApplication.SCREEN_HEIGHT == 0) {
			CustomApplication.SCREEN_HEIGHT = CommonUtil
					.getScreenHeight(ActivityMultipleTestResult.this);
			CustomApplication.SCREEN_WIDTH = CommonUtil
					.getScreenWidth(ActivityMultipleTestResult.this);
		}
	}

	/**
	 * 加载应用数据
	 * 
	 * @param appType
	 */
	private void getAppList(final int appType) {
		// Asks AppListHelper for apps of the given type for modelInfo, passing 0 and 5 as the last
		// two arguments; on failure the chain stops at that step, but the rank list is still
		// requested when the screen was not opened from the rank list.
		new AppListHelper().getAppList(this,
				new AppListHelperListener() {

					@Override
					public void failed() {
						if (!isFromRankList) {
							getRankList();
						}
					}

					@Override
					public void successed(List<AppInfo> newAppList) {
						// The grid to fill is chosen by the result code of the first returned app,
						// not by the requested appType, and an empty list fills nothing. Result 0
						// fills the first grid, loads the rank list and requests type 1. Result 1
						// fills the second grid and then requests type 2. Result 2 fills the last grid.
						if (newAppList.size() > 0) {
							// Each success appends to the existing list and builds a fresh adapter
							// over it rather than notifying the old one.
							if (newAppList.get(0).getResult() == 0) {
								appsType1.addAll(newAppList);
								appsAdapter1 = new GridViewAppsAdapter(
										ActivityMultipleTestResult.this,
										appsType1, width);
								gvApps1.setAdapter(appsAdapter1);

								// The rank list is requested only after the first grid has been
								// filled, and only outside the rank-list entry path.
								if (!isFromRankList) {
									getRankList();
								}

								getAppList(1);
							} else if (newAppList.get(0).getResult() == 1) {
								appsType2.addAll(newAppList);
								appsAdapter2 = new GridViewAppsAdapter(
										ActivityMultipleTestResult.this,
										appsType2, width);
								gvApps2.setAdapter(appsAdapter2);

								getAppList(2);
							} else if (newAppList.get(0).getResult() == 2) {
								appsType3.addAll(newAppList);
								appsAdapter3 = new GridViewAppsAdapter(
										ActivityMultipleTestResult.this,
										appsType3, width);
								gvApps3.setAdapter(appsAdapter3);

							}

						}

					}
				}, modelInfo, appType, 0, 5);
	}

	/** 获取排行榜 */
	private void getRankList() {
		// Requests the rank list for test type 3 around this result's total score; on success the
		// rank title layout, found by the same id as llRankListTitle, is made visible, rows are
		// built, and the view scrolls back to the top; on failure nothing changes, so the title
		// keeps the visibility set earlier.
		new RankListHelper().getRankList(getApplicationContext(),
				new RankListHelperListener() {

					@Override
					public void successed(List<RankItem> newRankList,
							int totalNum) {
						((LinearLayout) findViewById(R.id.ll_activity_multipletest_result))
								.setVisibility(View.VISIBLE);
						handleRank(newRankList, totalNum);

						scrollView.scrollTo(0, 0);
					}

					@Override
					public void failed() {

					}
				}, 3, multipleTestResult.getTotalScore());
	}

	/**
	 * 生成排行榜
	 * 
	 * @param newRankList
	 * @param totalNum
	 */
	private void handleRank(List<RankItem> newRankList, int totalNum) {
		// Every row gets a fixed width from the dip280 dimension and is centred; this width also
		// scales the score bars in fillRankList.
		int width = (int) this.getResources().getDimension(R.dimen.dip280);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;

		// totalNum acts as the slot for this device's row: with 10 items and totalNum 3, items 1
		// to 3 are added, then this device's row, then items 4 to 10. A null list gives only this
		// device's row, totalNum of 0 or less puts it first, and totalNum at or above the list
		// size puts it last.
		int i = 0;
		if (newRankList != null) {
			for (RankItem item : newRankList) {
				if (i < totalNum) {
					i++;
					fillRankList(item, width, params, false);
				} else
					break;
			}
		}

		// 往排行榜中加入一条我的手机完整测试成绩数据

		RankItem myRankItem = new RankItem();
		myRankItem.setHardInfo(multipleTestResult.getHardInfo());

		// The label goes entirely into brandName and modelName is set empty, so fillRankList's
		// "brand + space + model" text shows only the label followed by a space.
		if (modelInfo != null && modelInfo.getBrandName().trim().length() > 0) {
			myRankItem.setBrandName(getString(R.string.str_my_mobile) + "("
					+ modelInfo.getBrandName() + modelInfo.getModelName() + ")");
		} else {
			myRankItem.setBrandName(getString(R.string.str_my_mobile) + "("
					+ CommonUtil.getBrand() + " " + CommonUtil.getModel() + ")");
		}

		myRankItem.setModelName("");
		myRankItem.setSoftScore(multipleTestResult.getSoftInfo()
				.getSoftScore());
		myRankItem.setSoftInfo(multipleTestResult.getSoftInfo());

		// The row's total is recomputed as hard score plus soft score, not taken from
		// multipleTestResult.getTotalScore(), which is the value sent with the rank request.
		myRankItem.setTotalScore(multipleTestResult.getHardInfo()
				.getHardScore()
				+ multipleTestResult.getSoftInfo().getSoftScore());

		fillRankList(myRankItem, width, params, true);

		if (newRankList != null) {
			i = 0;
			for (RankItem item : newRankList) {
				if (i < totalNum) {
					i++;
				} else {
					i++;
					fillRankList(item, width, params, false);
				}
			}
		}
	}

	/**
	 * Inflates one rank row showing name and total, then sizes six bars in proportion to the CPU,
	 * memory, graphics, SD, database and software scores. With width 560, total 1000 and CPU 250,
	 * the first bar is 560*250/1000 = 140 pixels; the integer division truncates, so the bars can
	 * sum to slightly less than width. This device's row gets blue text and a blue outline.
	 */
	private void fillRankList(RankItem item, int width,
			LinearLayout.LayoutParams layoutParams, boolean isMine) {
		View view = View.inflate(this, R.layout.item_multipletest_ranklist,
				null);
		TextView tvModelName = (TextView) view.findViewById(R.id.tvModelName);
		TextView tvScore = (TextView) view.findViewById(R.id.tvScore);
		tvModelName.setText(item.getBrandName() + " " + item.getModelName());

		if (isMine) {
			tvModelName.setTextColor(getResources().getColor(R.color.blue_text));
			view.setBackgroundResource(R.drawable.bg_rect_blue_line);
		}

		tvScore.setText(item.getTotalScore() + "");

		ImageView iv1 = (ImageView) view.findViewById(R.id.iv1);
		ImageView iv2 = (ImageView) view.findViewById(R.id.iv2);
		ImageView iv3 = (ImageView) view.findViewById(R.id.iv3);
		ImageView iv4 = (ImageView) view.findViewById(R.id.iv4);
		ImageView iv5 = (ImageView) view.findViewById(R.id.iv5);
		ImageView iv6 = (ImageView) view.findViewById(R.id.iv6);

		int totalScore = item.getTotalScore();
		// A total of zero or less hides all six bars, which also keeps the divisions below from
		// dividing by zero.
		if (totalScore > 0) {
			LinearLayout.LayoutParams iv1Params = new LinearLayout.LayoutParams(
					width * (item.getHardInfo().getCpuScore()) / totalScore,
					LinearLayout.LayoutParams.MATCH_PARENT);
			iv1.setLayoutParams(iv1Params);

			LinearLayout.LayoutParams iv2Params = new LinearLayout.LayoutParams(
					width * (item.getHardInfo().getMemScore()) / totalScore,
					LinearLayout.LayoutParams.MATCH_PARENT);
			iv2.setLayoutParams(iv2Params);

			LinearLayout.LayoutParams iv3Params = new LinearLayout.LayoutParams(
					width * (item.getHardInfo().getGraphScore()) / totalScore,
					LinearLayout.LayoutParams.MATCH_PARENT);
			iv3.setLayoutParams(iv3Params);

			LinearLayout.LayoutParams iv4Params = new LinearLayout.LayoutParams(
					width * (item.getHardInfo().getSdScore()) / totalScore,
					LinearLayout.LayoutParams.MATCH_PARENT);
			iv4.setLayoutParams(iv4Params);

			LinearLayout.LayoutParams iv5Params = new LinearLayout.LayoutParams(
					width * (item.getHardInfo().getDbScore()) / totalScore,
					LinearLayout.LayoutParams.MATCH_PARENT);
			iv5.setLayoutParams(iv5Params);

			LinearLayout.LayoutParams iv6Params = new LinearLayout.LayoutParams(
					width * (item.getSoftScore()) / totalScore,
					LinearLayout.LayoutParams.MATCH_PARENT);
			iv6.setLayoutParams(iv6Params);
		} else {
			iv1.setVisibility(View.GONE);
			iv2.setVisibility(View.GONE);
			iv3.setVisibility(View.GONE);
			iv4.setVisibility(View.GONE);
			iv5.setVisibility(View.GONE);
			iv6.setVisibility(View.GONE);
		}

		// Rows are appended in call order, so the order of calls in handleRank is the display
		// order.
		llMTRank.addView(view, layoutParams);
	}

	@Override
	protected void setActivityView() {
		setContentView(R.layout.activity_multipletest_result);
	}

	/**
	 * Reads multipleTestResult back from the saved bundle under the "multipleTestResult" key; a
	 * null bundle leaves the field as it was.
	 */
	@Override
	protected void restorData(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			multipleTestResult = (MultipleTestResult) savedInstanceState
					.getSerializable("multipleTestResult");
			LOG.I("ActivityMultipleTestResult:RestorData", "restorData");
		}
	}

	/**
	 * Builds a three-colour bar whose segment widths split the screen width minus 40dp by the
	 * pass, optimize and fail counts. With totalWidth 1000, counts 6, 3 and 1 and an app total of
	 * 10, the segments are 600, 300 and 100 pixels. The caller calls this only when getAppTotal()
	 * is nonzero, and every call appends three more views to llAppResultTitle.
	 */
	private void initAppResultTitle() {

		int totalWidth = CommonUtil.getScreenWidth(this)
				- CommonUtil.dip2px(this, 40.0F);

		int qingWidth = (multipleTestResult.getSoftInfo().getPassTotal() * totalWidth)
				/ multipleTestResult.getSoftInfo().getAppTotal();

		int blueWidth = (multipleTestResult.getSoftInfo().getOptimizeTotal() * totalWidth)
				/ multipleTestResult.getSoftInfo().getAppTotal();

		int cyanWidth = (multipleTestResult.getSoftInfo().getFailTotal() * totalWidth)
				/ multipleTestResult.getSoftInfo().getAppTotal();

		LinearLayout.LayoutParams qing = new LinearLayout.LayoutParams(qingWidth,
				LinearLayout.LayoutParams.MATCH_PARENT);

		LinearLayout.LayoutParams blue = new LinearLayout.LayoutParams(blueWidth,
				LinearLayout.LayoutParams.MATCH_PARENT);

		LinearLayout.LayoutParams cyan = new LinearLayout.LayoutParams(cyanWidth,
				LinearLayout.LayoutParams.MATCH_PARENT);

		ImageView iv1 = new ImageView(this);
		iv1.setBackgroundResource(R.drawable.rect_qing);
		iv1.setLayoutParams(qing);

		ImageView iv2 = new ImageView(this);
		iv2.setBackgroundResource(R.drawable.rect_blue);
		iv2.setLayoutParams(blue);

		ImageView iv3 = new ImageView(this);
		iv3.setBackgroundResource(R.drawable.rect_cyan);
		iv3.setLayoutParams(cyan);

		llAppResultTitle.addView(iv1);
		llAppResultTitle.addView(iv2);
		llAppResultTitle.addView(iv3);

	}

}
