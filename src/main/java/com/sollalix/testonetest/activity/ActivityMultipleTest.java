/*
 * Runs the full test screen: starting and stopping a full test with a scan-line animation, finding
 * a PK opponent, and showing full, hardware and app world rankings that share one list view. Each
 * ranking type has its own list, adapter and request offset, all indexed by the type code minus
 * one, and whichShow picks which of them list clicks, pull-up loads and searches act on.
 * getWorldRank fetches a page of ten items and hands it to updateWorldRankingList, which stores
 * it, advances the offset and rebinds the adapter. Test state lives in the MultipleTestHelper
 * singleton and in CustomApplication flags, which onResume, startTestUI and animationEnd read to
 * decide whether to animate, open the progress screen or show a stored result.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.adapter.RankListAdapter;
import com.sollalix.testonetest.helper.MultipleTestHelper;
import com.sollalix.testonetest.helper.PKerHelper;
import com.sollalix.testonetest.helper.PKerListener;
import com.sollalix.testonetest.helper.WorldRankHelper;
import com.sollalix.testonetest.helper.WorldRankHelperListener;
import com.sollalix.testonetest.model.AppTestResult;
import com.sollalix.testonetest.model.HardwareTestResult;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.model.MultipleTestPKer;
import com.sollalix.testonetest.model.MultipleTestResult;
import com.sollalix.testonetest.model.http.WorldRankingItem;
import com.sollalix.testonetest.util.DialogUtils;
import com.sollalix.testonetest.util.NetTimeOutCallBack;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.view.MyPullUpListView;
import com.sollalix.testonetest.view.MyPullUpListView.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 全项测试的测试界面
 */
public class ActivityMultipleTest extends MainTabActivity {
	/**
	 * The type codes 1, 2 and 3 double as one-based indexes: subtracting one gives the slot in
	 * offsets, rankLists and adapters, so app is slot 0, hardware 1 and full 2.
	 */
	private static final class Constant {
		private static final int TESTTYPE_APP = 1;
		private static final int TESTTYPE_HARD = 2;
		private static final int TESTTYPE_MULTI = 3;
	}

	/**
	 * Starts on the full ranking; whichShow minus one selects the offset, list and adapter for
	 * every fetch, so it must be set before getWorldRank is called.
	 */
	private int whichShow = Constant.TESTTYPE_MULTI;// 记录当前显示的是哪个列表

	/** 动画 */
	private TranslateAnimation transAnim;
	private List<WorldRankingItem> rankMultipleList;// 全项排行榜数据
	private List<WorldRankingItem> rankHardwareList;// 硬件排行榜数据
	private List<WorldRankingItem> rankAppList;// 应用排行榜数据
	/**
	 * Holds the three lists in type order (app, hardware, full) so rankLists.get(which - 1)
	 * returns the list for a type code; filled in initRankView.
	 */
	private List<List<WorldRankingItem>> rankLists;
	private EditText etRankSearch;// 搜索输入框
	private MyPullUpListView listView;// 排行榜列表
	private ImageView ivClearInput;// 清除搜索区域输入的文字
	/**
	 * Same order as rankLists, so adapters.get(which - 1) is the adapter for a type code.
	 */
	private ArrayList<RankListAdapter> adapters;// 列表适配器
	/**
	 * Only one view, the ranking layout inflated in initRankView, is ever added, so the pager has
	 * a single page.
	 */
	private ArrayList<View> views;// viewpager对应的视图
	private ViewPager vp;// 用于滑动的ViewPager
	/**
	 * Each slot equals the number of items already loaded for that type and is sent as the start
	 * of the next request; resetting it to 0 before a clearing load starts again from the top.
	 */
	private int[] offsets = { 0, 0, 0 };// 请求数据的偏移量
	private DialogUtils dialogUtils;
	private ImageView ivScanLight;// 测试动画的扫描线
	private MultipleTestPKer multipleTestPKer;// pk对手数据模型

	/**
	 * Ordered full, hardware, app to match the index switchRankList receives, which is the reverse
	 * of the rankLists and adapters order.
	 */
	private TextView[] arrRankSwitcherTextViews;
	private View[] arrRankSwitcherViews;
	private View vRankM;// 全项点击区域view
	private View vRankH;// 硬件点击区域view
	private View vRankA;// 应用点击区域view
	private TextView tvRankSwitcherM;// 全项切换item
	private View vRankSwitcherM;// 全项切换选中标识
	private TextView tvRankSwitcherH;// 硬件切换item
	private View vRankSwitcherH;// 硬件切换选中标识
	private TextView tvRankSwitcherA;// 应用切换item
	private View vRankSwitcherA;// 应用切换选中标识

	/**
	 * Set when a retest starts so onResume leaves the running test UI alone; animationEnd clears
	 * it once the progress screen opens.
	 */
	private boolean isResetTest = false;// 重新测试中

	@Override
	protected void setActivityView() {
		setContentView(R.layout.activity_multipletest);
	}

	@Override
	protected void findViews() {
		super.findViews();
		ivScanLight = (ImageView) findView(R.id.iv_scanLight);
		vRankM = findView(R.id.vRankSwitcherM);
		vRankH = findView(R.id.vRankSwitcherH);
		vRankA = findView(R.id.vRankSwitcherA);
		tvRankSwitcherM = (TextView) findView(R.id.tv_rankSwitcherM);
		tvRankSwitcherH = (TextView) findView(R.id.tv_rankSwitcherH);
		tvRankSwitcherA = (TextView) findView(R.id.tv_rankSwitcherA);
		vRankSwitcherM = findView(R.id.v_rankSwitcherM);
		vRankSwitcherH = findView(R.id.v_rankSwitcherH);
		vRankSwitcherA = findView(R.id.v_rankSwitcherA);
		vp = (ViewPager) findView(R.id.vp);
	}

	@Override
	protected void restorData(Bundle savedInstanceState) {

	}

	@Override
	protected void init() {
		super.init();
		// 隐藏动画的扫描线
		ivScanLight.setVisibility(View.GONE);
		arrRankSwitcherTextViews = new TextView[] { tvRankSwitcherM,
				tvRankSwitcherH, tvRankSwitcherA };
		arrRankSwitcherViews = new View[] { vRankSwitcherM, vRankSwitcherH,
				vRankSwitcherA };
		// The lists must exist before initRankView, which builds the adapters around them and
		// fills rankLists and views.
		views = new ArrayList<View>();
		adapters = new ArrayList<RankListAdapter>();
		rankMultipleList = new ArrayList<WorldRankingItem>();// 全项排行榜数据
		rankHardwareList = new ArrayList<WorldRankingItem>();// 硬件排行榜数据
		rankAppList = new ArrayList<WorldRankingItem>();// 应用排行榜数据
		rankLists = new ArrayList<List<WorldRankingItem>>();
		initRankView();
		// Set after initRankView so views already holds the page when the pager asks for its
		// count.
		vp.setAdapter(new MyViewPagerAdapter());
		// 设置pk、排行榜、按钮名称
		tvSwitcherPK.setText(R.string.str_multiple_pk);
		tvSwitcherWorldRank.setText(R.string.str_multiple_rank);
		tvSwitcherTest.setText(R.string.btn_str_switcher_multiple);
		// A repeat count of 1 plays the scan-line sweep twice; onAnimationEnd fires once, after
		// the second pass, and hands over to animationEnd.
		transAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this,
				R.anim.trans_left2right);
		transAnim.setRepeatCount(1);
		transAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				animationEnd();
			}
		});

		// The network error dialog's retry reloads whichever ranking is selected; its back action
		// does nothing.
		dialogUtils = new DialogUtils(new NetTimeOutCallBack() {

			@Override
			public void refresh() {
				// Reloads the current list with clearing, starting again from offset 0.
				offsets[whichShow - 1] = 0;
				getWorldRank(null, true, false, whichShow);
			}

			@Override
			public void back() {
			}
		});
	}

	private void initRankView() {
		// Builds the single ranking page: search, clear and pull-up loading all act on the type
		// whichShow selects, and one adapter per type is created, all bound to the same list view.
		View v = View.inflate(this, R.layout.layout_ranklist, null);
		etRankSearch = (EditText) v.findViewById(R.id.et);
		ImageView ibRankSearch = (ImageView) v.findViewById(R.id.ib_rankSearch);
		listView = (MyPullUpListView) v.findViewById(R.id.lv);
		listView.setonRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				// A pull-up load appends the next page: nothing is cleared and the request starts
				// at the selected type's current offset.
				getWorldRank(null, false, true, whichShow);
			}
		});
		ivClearInput = (ImageView) v.findViewById(R.id.iv_layout_ranklist_clear);
		ivClearInput.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.iv_layout_ranklist_clear:
					// Clearing the text drops any search and reloads the unfiltered list from the
					// first item.
					etRankSearch.setText("");
					offsets[whichShow - 1] = 0;
					getWorldRank(null, true, false, whichShow);
					break;
				default:
					break;
				}
			}
		});
		etRankSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
				// The clear icon shows only while the box has text; INVISIBLE keeps its space in
				// the layout so the box does not shift.
				if (s != null && s.length() > 0) {
					ivClearInput.setVisibility(View.VISIBLE);
				} else {
					ivClearInput.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		ibRankSearch.setOnClickListener(new RankSearchListener(etRankSearch));
		views.add(v);
		// All three adapters share listView, so only the one last passed to setAdapter is on
		// screen.
		RankListAdapter adapterApp = new RankListAdapter(this, rankAppList,
				listView);
		RankListAdapter adapterHardware = new RankListAdapter(this,
				rankHardwareList, listView);
		RankListAdapter adapterMultiple = new RankListAdapter(this,
				rankMultipleList, listView);
		rankLists.add(rankAppList);
		rankLists.add(rankHardwareList);
		rankLists.add(rankMultipleList);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				switch (whichShow) {
				case Constant.TESTTYPE_APP:// 应用排行榜列表单条目点击
					showAppItemDetail(arg2);
					break;

				case Constant.TESTTYPE_HARD:// 硬件排行榜列表单条目点击
					showHardRankItemDetails(arg2);
					break;

				case Constant.TESTTYPE_MULTI:// 全项排行榜列表单条目点击
					showMultiItemDetail(arg2);
					break;
				}
			}

		});
		adapters.add(adapterApp);
		adapters.add(adapterHardware);
		adapters.add(adapterMultiple);
	}

	/**
	 * Serves the views list as pages: a page is added to the pager when instantiated and removed
	 * when destroyed, and the view itself is returned as the key isViewFromObject compares.
	 */
	private final class MyViewPagerAdapter extends PagerAdapter {
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(views.get(position));
			return views.get(position);
		}
	}

	@Override
	protected void setListeners() {
		super.setListeners();
		vRankM.setOnClickListener(onClickListener);
		vRankH.setOnClickListener(onClickListener);
		vRankA.setOnClickListener(onClickListener);
		vp.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int i) {
				// Any running pull-up spinner is stopped before the highlight moves to the new
				// page.
				listView.onRefreshComplete();
				switchRankList(i);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/** 切换全项、硬件、应用 */
	private void switchRankList(int i) {
		// Resets all three tabs to white with no underline, then marks only tab i, so exactly one
		// stays highlighted.
		tvRankSwitcherM.setTextColor(Color.WHITE);
		tvRankSwitcherH.setTextColor(Color.WHITE);
		tvRankSwitcherA.setTextColor(Color.WHITE);
		vRankSwitcherM.setVisibility(View.GONE);
		vRankSwitcherH.setVisibility(View.GONE);
		vRankSwitcherA.setVisibility(View.GONE);
		arrRankSwitcherTextViews[i].setTextColor(getResources().getColor(R.color.blue_text));
		arrRankSwitcherViews[i].setVisibility(View.VISIBLE);
		// Setting the page fires onPageSelected, which calls back into this method; the check
		// stops that round trip from setting the page again.
		if (vp.getCurrentItem() != i) {
			vp.setCurrentItem(i);
		}
	}

	/**
	 * Tab clicks set whichShow, move the highlight, fetch that ranking only when its list is still
	 * empty and the network is up, and bind its adapter. Switcher and adapter indexes differ: the
	 * full tab is switcher 0 but adapter 2, the app tab switcher 2 but adapter 0.
	 */
	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.vRankSwitcherM:// 全项排行榜
				whichShow = Constant.TESTTYPE_MULTI;
				switchRankList(0);
				if (NetHelper.networkState(getApplicationContext())) {
					if (rankMultipleList.size() <= 0) {
						getWorldRank(null, true, false, whichShow);
					}
				} else {
					dialogUtils.showNetErrorDialog(ActivityMultipleTest.this);
				}
				listView.setAdapter(adapters.get(2));
				break;

			case R.id.vRankSwitcherH:// 硬件排行榜
				whichShow = Constant.TESTTYPE_HARD;
				switchRankList(1);
				if (NetHelper.networkState(getApplicationContext())) {
					if (rankHardwareList.size() <= 0) {
						getWorldRank(null, true, false, whichShow);
					}
				} else {
					dialogUtils.showNetErrorDialog(ActivityMultipleTest.this);
				}
				listView.setAdapter(adapters.get(1));
				break;

			case R.id.vRankSwitcherA:// 应用排行榜
				whichShow = Constant.TESTTYPE_APP;
				switchRankList(2);
				if (NetHelper.networkState(getApplicationContext())) {
					if (rankAppList.size() <= 0) {
						// The list is known to be empty here, so not clearing gives the same
						// result as clearing.
						getWorldRank(null, false, false, whichShow);
					}
				} else {
					dialogUtils.showNetErrorDialog(ActivityMultipleTest.this);
				}
				listView.setAdapter(adapters.get(0));
				break;
			}
		}
	};

	@Override
	void enterWorldRank() {
		// Loads rankings on entry only while the full list is still empty; without network the
		// error dialog's retry can load later.
		if (NetHelper.networkState(getApplicationContext())) {
			if (rankMultipleList.size() <= 0) {
				getWorldRank(null, true, false, whichShow);
			}
		} else {
			dialogUtils.showNetErrorDialog(ActivityMultipleTest.this);
		}
	}

	@Override
	protected void onActivityResult(int arg0, int resultCode, Intent arg2) {
		// Dispatches on the result code set by the closed screen, not on the request code.
		switch (resultCode) {
		// Code 900 moves the top switcher to position 2.
		case 900:
			switchTopSwitcher(2);
			break;

		case 779:// 由结果界面的看看硬件排行榜
			// Sets the shared CustomApplication flag before switching the main activity to tab 1.
			CustomApplication.isNeedSwitchToHardRankList = true;
			CustomApplication.mainActivity.switchTab(1);
			break;

		case 201:// 重新测试
			// The animation is rebuilt with the same settings, and isResetTest is set so the
			// onResume that follows this callback does not reset the UI; test() then starts the
			// run.
			isResetTest = true;
			transAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this,
					R.anim.trans_left2right);
			transAnim.setRepeatCount(1);
			transAnim.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					animationEnd();
				}
			});
			test();
			break;
		}
	}

	/** 动画结束后，若仍在测试则进入测试进度界面 */
	private void animationEnd() {
		// Opens the progress screen only if the helper still reports a running test, so a sweep
		// that ends after the test was stopped opens nothing.
		if (MultipleTestHelper.getInstance().isTestingNow()) {
			isResetTest = false;
			ivScanLight.setVisibility(View.GONE);

			Intent in = new Intent(ActivityMultipleTest.this,
					ActivityMultipleTestProcess.class);
			// Request code 0 sends the closing screen's result back through onActivityResult,
			// where code 201 restarts the test.
			startActivityForResult(in, 0);
			overridePendingTransition(R.anim.base_slide_right_in,
					R.anim.base_slide_out);
		}
	}

	@Override
	protected void searchPKer() {
		MobclickAgent.onEvent(this, "fulltest_pk_start");// 友盟统计：开始PK
		// Three cases stop the search: no stored result shows flipper child 1, a result with test
		// ID -1 shows child 0, and no network shows the error dialog; the first two also reset the
		// top switcher and toast.
		if (CustomApplication.multipleTestResult != null) {
			if (CustomApplication.multipleTestResult.getTestID() == -1) {
				viewFlipper.setDisplayedChild(0);
				switchTopSwitcher(0);
				toast(R.string.str_pk_multiple, ActivityMultipleTest.this);
				return;
			}
			// 没有网络的时候
			if (!NetHelper.networkState(getApplicationContext())) {
				dialogUtils.showNetErrorDialog(ActivityMultipleTest.this);
			} else {
				// The PK record is initialised for the full type before the base search runs and
				// the helper looks for an opponent by the stored test ID.
				PKerHelper.initPKRecord(Constant.TESTTYPE_MULTI);
				super.searchPKer();
				PKerHelper pKerHelper = new PKerHelper(this);
				pKerHelper.setListener(new PKerListener<MultipleTestPKer>() {

					@Override
					public void successed(MultipleTestPKer data) {
						// The opponent is kept for startPK, which reads its PK result and passes
						// it to the PK screen.
						multipleTestPKer = data;
						fundPkerAndReady2PK(multipleTestPKer);
					}

					@Override
					public void failed() {
						toast(R.string.str_search_pker_timeout, getApplicationContext());
						// On failure flipper child 2 is shown after the timeout toast.
						viewFlipper.setDisplayedChild(2);
					}
				});
				pKerHelper.search(Constant.TESTTYPE_MULTI, CustomApplication.multipleTestResult.getTestID());
			}
		} else {
			viewFlipper.setDisplayedChild(1);
			switchTopSwitcher(0);
			toast(R.string.str_pk_multiple, ActivityMultipleTest.this);
		}
	}

	@Override
	void startPK() {
		// Needs multipleTestPKer from a successful search; the record is updated with its result
		// before ActivityPK opens with request code 1.
		PKerHelper.updatePKRecord(multipleTestPKer.getPkResult(), Constant.TESTTYPE_MULTI);
		Intent in = new Intent(this, ActivityPK.class);
		in.putExtra("pkerInfo", multipleTestPKer);
		in.putExtra("testType", Constant.TESTTYPE_MULTI);
		startActivityForResult(in, 1);
		overridePendingTransition(R.anim.base_slide_right_in,
				R.anim.base_slide_out);
	}

	/** 开始全项测试界面 */
	@Override
	protected void startTestUI() {
		// startTest runs before the stored-result check, so with a stored result the helper is
		// started and then stopped right after the result screen is launched.
		MultipleTestHelper.getInstance().startTest();
		if (CustomApplication.IS_HAVE_MULTIPLE_TEST_RESULT) {// 直接停测并显示结果
			Intent in = new Intent(this, ActivityMultipleTestResult.class);
			in.putExtra("testResult", CustomApplication.multipleTestResult);
			startActivityForResult(in, 0);
			overridePendingTransition(R.anim.base_slide_right_in,
					R.anim.base_slide_out);
			// 停止检测
			MultipleTestHelper.getInstance().stopTest();
		} else {
			// With no stored result the scan line sweeps and the button switches to its testing
			// look; animationEnd takes over when the sweep finishes.
			MobclickAgent.onEvent(ActivityMultipleTest.this, "fulltest_start");
			ivScanLight.setVisibility(View.VISIBLE);
			ivScanLight.startAnimation(transAnim);
			btnStartTest.setBackgroundResource(R.drawable.btn_testing);
			btnStartTest.setText(R.string.str_testing);
		}
	}

	/** 停止全项测试界面 */
	@Override
	protected void stopTestUI() {
		// 停止检测
		MultipleTestHelper.getInstance().stopTest();
		// Clearing and resetting the animation lets the next startTestUI replay the sweep from its
		// start.
		ivScanLight.setVisibility(View.INVISIBLE);
		ivScanLight.clearAnimation();
		transAnim.reset();
		ivScanLight.invalidate();
		btnStartTest.setBackgroundResource(R.drawable.btn_start_test_selector);
		btnStartTest.setText(R.string.str_onekey_test);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skipped during a retest so the running sweep and button state are not reset.
		if (!isResetTest) {
			// With a stored result the button offers to show it and any running test is stopped.
			if (CustomApplication.IS_HAVE_MULTIPLE_TEST_RESULT) {
				btnStartTest.setText(R.string.str_see_multiple_test_result);
				// 停止检测
				MultipleTestHelper.getInstance().stopTest();
				btnStartTest.setBackgroundResource(R.drawable.btn_start_test_selector);
				ivScanLight.clearAnimation();
				transAnim.reset();
				ivScanLight.invalidate();
			} else if (MainActivity.isTestAgain) {
				// A pending test-again request is consumed once: the flag is cleared, isResetTest
				// set and the test UI started.
				MainActivity.isTestAgain = false;
				MultipleTestHelper.getInstance().startTest();
				isResetTest = true;
				startTestUI();
			} else {
				stopTestUI();
			}
		}
	}

	@Override
	protected void test() {
		// Toggles on the helper's state: a running test is stopped, an idle one started.
		if (MultipleTestHelper.getInstance().isTestingNow()) {// 正在测试
			stopTestUI();
		} else {
			startTestUI();
		}
	}

	/**
	 * 获取排行榜,全项测试、硬件测试和应用测试是共用
	 */
	private void getWorldRank(final String str, final boolean isNeedClear, final boolean isPullRefresh, final int which) {
		// Shows the progress dialog and requests ten items for type which from its offset; str
		// carries the search text, or null for the plain list.
		showProgressDialog(false);
		WorldRankHelper worldRankHelper = new WorldRankHelper();
		worldRankHelper.getWorldRank(this, new WorldRankHelperListener() {

			@Override
			public void successed(List<WorldRankingItem> data) {
				closeProgressDialog();
				updateWorldRankingList(isNeedClear, data, isPullRefresh, str, which);
			}

			@Override
			public void failed() {
				closeProgressDialog();
				// On failure the list and offset stay as they were; only a pull-up spinner needs
				// stopping.
				if (isPullRefresh) {
					listView.onRefreshComplete();
				}
			}
		}, offsets[which - 1], 10, str, which);
	}

	/** 全项测试、硬件测试、应用测试三种排行榜的更新、缓存 */
	private void updateWorldRankingList(boolean isNeedClear, List<WorldRankingItem> data, boolean isPullRefresh, final String str, final int which) {
		// Example: with 10 full items loaded, a pull-up returning 7 appends them and sets
		// offsets[2] to 17, which the next request uses as its start.
		if (isNeedClear) {
			rankLists.get(which - 1).clear();
		}
		rankLists.get(which - 1).addAll(data);
		// The offset always equals the list size after a load, so a clearing load restarts paging
		// right after the page it returned.
		offsets[which - 1] = rankLists.get(which - 1).size();
		// The loaded count goes to the list view and the type's adapter is rebound, since the
		// shared list view may be showing another type.
		listView.setCount(offsets[which - 1]);
		adapters.get(which - 1).notifyDataSetChanged();
		listView.setAdapter(adapters.get(which - 1));
		// A non-pull search that returns nothing toasts a search error; otherwise an empty page
		// toasts no more data only when items are already loaded, so an empty first load stays
		// silent.
		if (!isPullRefresh && data.size() == 0 && str != null) {
			toast(R.string.str_search_error, ActivityMultipleTest.this);
		} else if (data.size() == 0) {
			if (offsets[which - 1] != 0) {
				toast(R.string.str_no_more_data, ActivityMultipleTest.this);
			}
		}
		if (isPullRefresh) {
			listView.onRefreshComplete();
		}
	}

	/** 全项测试排行榜单条目详细 */
	private void showMultiItemDetail(int arg2) {
		// Rebuilds a result object from the ranking row for the full result screen; the scores are
		// set on the soft and hard info objects the item returns, type 3 marks a full test, and
		// the miss extra is true.
		MultipleTestResult multipleTestResult = new MultipleTestResult();
		WorldRankingItem item = rankMultipleList.get(arg2);
		multipleTestResult.setModelInfo(new ModelInfo(item));
		multipleTestResult.setSoftInfo(item.getSoftInfo());
		multipleTestResult.getSoftInfo().setSoftScore(item.getSoftScore());
		multipleTestResult.setHardInfo(item.getHardInfo());
		multipleTestResult.getHardInfo().setHardScore(item.getHardScore());
		multipleTestResult.setTotalScore(item.getTotalScore());
		multipleTestResult.setTestType(3);
		Intent intent = new Intent(ActivityMultipleTest.this, ActivityMultipleTestResult.class);
		intent.putExtra("miss", true);
		intent.putExtra("testResult", multipleTestResult);
		startActivity(intent);
		overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_out);
	}

	/** 硬件测试排行榜单条目详细 */
	private void showHardRankItemDetails(int arg2) {
		// Same as the full detail but with hardware info only and type 2, opening the hardware
		// result screen.
		HardwareTestResult hardwareTestResult = new HardwareTestResult();
		WorldRankingItem item = rankHardwareList.get(arg2);
		hardwareTestResult.setModelInfo(new ModelInfo(item));
		hardwareTestResult.setHardInfo(item.getHardInfo());
		hardwareTestResult.getHardInfo().setHardScore(item.getHardScore());
		hardwareTestResult.setTestType(2);
		Intent intent = new Intent(ActivityMultipleTest.this, ActivityHardwareTestResult.class);
		intent.putExtra("miss", true);
		intent.putExtra("testResult", hardwareTestResult);
		startActivity(intent);
		overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
	}

	/** 应用测试排行榜单条目详细 */
	private void showAppItemDetail(int arg2) {
		// Same again with software info only and type 1, opening the app result screen.
		AppTestResult appTestResult = new AppTestResult();
		WorldRankingItem item = rankAppList.get(arg2);
		appTestResult.setModelInfo(new ModelInfo(item));
		appTestResult.setSoftInfo(item.getSoftInfo());
		appTestResult.getSoftInfo().setSoftScore(item.getSoftScore());
		appTestResult.setTestType(1);
		Intent intent = new Intent(ActivityMultipleTest.this, ActivityAppTestResult.class);
		intent.putExtra("miss", true);
		intent.putExtra("testResult", appTestResult);
		startActivity(intent);
		overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
	}

	/** 排行榜搜索按钮的监听 */
	private class RankSearchListener implements OnClickListener {
		private EditText editText;

		public RankSearchListener(EditText editText) {
			this.editText = editText;
		}

		@Override
		public void onClick(View v) {
			// Empty text is refused with a toast; otherwise the selected list is replaced by the
			// search results, fetched from offset 0.
			String str = editText.getText().toString();
			if (TextUtils.isEmpty(str)) {
				toast(R.string.str_search_null, ActivityMultipleTest.this);
				return;
			}
			offsets[whichShow - 1] = 0;
			getWorldRank(str, true, false, whichShow);
		}
	}
}
