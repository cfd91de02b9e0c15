/*
 * Runs the hardware-test tab: it starts or stops a test behind a scanning-light animation, pages
 * and searches a world ranking list, and launches PK matches. A test begins in startTestUI, which
 * plays transAnim twice. When the animation ends, animationEnd opens the progress screen only if
 * HardwareTestHelper still reports a test running. getWorldRank asks for ten items from offset and
 * adds them to rankingItems, the list the adapter shows, then moves offset to the list size so the
 * next pull-up fetches the following page. Result codes from child screens and static flags on
 * CustomApplication and MainActivity decide, on resume, which tab and button state to show.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.adapter.RankListAdapter;
import com.sollalix.testonetest.helper.HardwareTestHelper;
import com.sollalix.testonetest.helper.PKerHelper;
import com.sollalix.testonetest.helper.PKerListener;
import com.sollalix.testonetest.helper.WorldRankHelper;
import com.sollalix.testonetest.helper.WorldRankHelperListener;
import com.sollalix.testonetest.model.HardwareTestPKer;
import com.sollalix.testonetest.model.HardwareTestResult;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.model.http.WorldRankingItem;
import com.sollalix.testonetest.util.DialogUtils;
import com.sollalix.testonetest.util.NetTimeOutCallBack;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.view.MyPullUpListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**************************************************************************************************
                                            硬件测试
 *************************************************************************************************/
public class ActivityHardwareTest extends MainTabActivity {

	private EditText etRankSearch;
	private ImageView ivClearInput;
	private ImageView btnRankSearch;
	private MyPullUpListView lvRank;
	private List<WorldRankingItem> rankingItems;
	private TranslateAnimation transAnim;
	private DialogUtils dialogUtils;
	private RankListAdapter adapterRank;
    /**
     * Index of the next ranking item to request. It is reset to 0 before a fresh or cleared search
     * and set to the list size after each successful fetch.
     */
    private int offset;
    private HardwareTestPKer hardwareTestPKer;
	private ImageView ivScanLight;
    /**
     * Set when a test restarts from result code 201 or from MainActivity.isTestAgain. While it is
     * true, onResume leaves the test button and animation untouched; animationEnd clears it once
     * the progress screen opens.
     */
    private boolean isResetTest = false;

	/**
	 * Clearing the input resets offset and reloads the unfiltered ranking, replacing the list. The
	 * search button goes through queryWithRank, which first checks for empty text.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_layout_ranklist_clear:
				etRankSearch.setText("");
                offset = 0;
                getWorldRank(null,  true, false);
				break;
			case R.id.ib_rankSearch:
				queryWithRank();
				break;
			}
		}
	};

	/**
	 * Called when the scan animation finishes. If the test was stopped while it played,
	 * isTestingNow is false and nothing is opened, so the progress screen starts only for a test
	 * still running.
	 */
	private void animationEnd() {
		if (HardwareTestHelper.getInstance().isTestingNow()) {
            isResetTest = false;
			ivScanLight.setVisibility(View.GONE);
			startActivity(new Intent(ActivityHardwareTest.this,
					ActivityHardwareTestProcess.class));
			overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
		}
	}

	/**
	 * 获取世界排行
     */
    private void getWorldRank(String querysth, final boolean isNeedClear, final boolean isPullRefresh) {
		// Asks for 10 items starting at offset, filtered by querysth, where null means no filter.
		// The dialog is closed in both callbacks.
		this.showProgressDialog(false);
		new WorldRankHelper().getWorldRank(this, new WorldRankHelperListener() {
			@Override
			public void successed(List<WorldRankingItem> data) {
				closeProgressDialog();
                // A new or cleared query replaces the list. Pull-ups and first entry pass false,
                // so the page is appended to what is already shown.
                if (isNeedClear) {
                    rankingItems.clear();
                }
                rankingItems.addAll(data);
                adapterRank.notifyDataSetChanged();
                // For example, after a first page of 10 items, offset becomes 10, and the next
                // pull-up requests items from index 10.
                offset = rankingItems.size();
                lvRank.setCount(offset);
                // An empty result for a typed search (not a pull-up) reports a search error.
                // Otherwise an empty page while items are already listed reports that there is no
                // more data.
                if (!isPullRefresh && data.size() == 0 && querysth != null) {
                    toast(R.string.str_search_error, ActivityHardwareTest.this);
                } else if (data.size() == 0 && offset != 0) {
                    toast(R.string.str_no_more_data, ActivityHardwareTest.this);
                }
                if (isPullRefresh) {
                    lvRank.onRefreshComplete();
                }
            }
			@Override
			public void failed() {
				closeProgressDialog();
                // The pull-up indicator is completed on failure as well, so the list is not left
                // in its refreshing state.
                if (isPullRefresh) {
                    lvRank.onRefreshComplete();
                }
            }
		}, offset, 10, querysth, 2);
	}

    /**
     * Empty text only shows a toast and keeps the current list and offset. Other text restarts
     * paging at 0 and replaces the list.
     */
    private void queryWithRank() {
        String querysth = etRankSearch.getText().toString();
        if (TextUtils.isEmpty(querysth)) {
            toast(R.string.str_search_null, this);
        } else {
            offset = 0;
            getWorldRank(querysth, true, false);
        }
    }

    /**
     * Builds a HardwareTestResult from the tapped ranking row and opens the result screen with it.
     * The row's hard score is written onto the hard info object just attached to the result.
     */
    private void showRankItemDetails(int position) {
        HardwareTestResult hardwareTestResult = new HardwareTestResult();
        WorldRankingItem worldRankingItem = rankingItems.get(position);
        //拼装成硬件测试信息
        hardwareTestResult.setModelInfo(new ModelInfo(worldRankingItem));
        hardwareTestResult.setHardInfo(worldRankingItem.getHardInfo());
        hardwareTestResult.getHardInfo().setHardScore(worldRankingItem.getHardScore());
        hardwareTestResult.setTestType(2);
        Intent intent = new Intent(this, ActivityHardwareTestResult.class);
        //此处只是浏览排行中的结果，不是自己的测试结果
        intent.putExtra("miss", true);
        intent.putExtra("testResult", hardwareTestResult);
        startActivity(intent);
        overridePendingTransition(R.anim.base_slide_right_in,
                R.anim.base_slide_out);
    }

	@Override
    void enterWorldRank() {
        // Loads only while the list is empty, so returning to the ranking tab keeps the pages and
        // offset already fetched.
        if (rankingItems.size() == 0) {
            getWorldRank(null, false, false);
        }
    }

	@Override
	protected void findViews() {
		super.findViews();
		ivScanLight = (ImageView) findView(R.id.iv_scanLight);
		//硬件排行
		etRankSearch = (EditText) findView(R.id.et);
		ivClearInput = (ImageView) findView(R.id.iv_layout_ranklist_clear);
		btnRankSearch = (ImageView) findView(R.id.ib_rankSearch);
		lvRank = (MyPullUpListView) findView(R.id.lv);
	}

	@Override
	protected void init() {
		super.init();
		ivScanLight.setVisibility(View.GONE);
		// This list is shared with the adapter. getWorldRank clears and fills it in place and then
		// notifies the adapter, so it must not be replaced by a new list.
		rankingItems = new ArrayList<>();
		adapterRank = new RankListAdapter(this, rankingItems, lvRank);
		lvRank.setAdapter(adapterRank);
		dialogUtils = new DialogUtils(new NetTimeOutCallBack() {
            @Override
            public void back() {

            }

            @Override
            public void refresh() {
                // On a network-timeout retry, page 1 reloads the ranking and page 2 restarts the
                // PK search.
                switch (whichPage) {
                    case 1:
                        enterWorldRank();
                        break;
                    case 2:
                        searchPKer();
                        break;
                }
            }
        });
		tvSwitcherPK.setText(R.string.str_hardware_pk);
		tvSwitcherWorldRank.setText(R.string.str_hardware_rank);
		tvSwitcherTest.setText(R.string.btn_str_switcher_hardware);
        transAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this,
				R.anim.trans_left2right);
		// A repeat count of 1 plays the sweep twice before onAnimationEnd triggers animationEnd.
		transAnim.setRepeatCount(1);
		transAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				animationEnd();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The branch is chosen by resultCode, not requestCode. Code 900 switches the top switcher
		// to index 2. Code 201 builds a fresh animation and listener, sets isResetTest, and
		// toggles the test through test().
		switch (resultCode) {
		case 900:
			switchTopSwitcher(2);
			break;
		case 201:
            isResetTest = true;
            transAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this,
                    R.anim.trans_left2right);
            transAnim.setRepeatCount(1);
            transAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animationEnd();
                }
            });
            test();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This flag is consumed once: the ranking tab is shown, the flag is cleared, and a page is
		// fetched and appended to the list.
		if (CustomApplication.isNeedSwitchToHardRankList) {
			switchTopSwitcher(1);
            CustomApplication.isNeedSwitchToHardRankList = false;
			getWorldRank(null, false, false);
		}
        if (!isResetTest) {
            // With a saved result, the button becomes "see result" and the scan animation is
            // reset. Otherwise, if MainActivity requested a retest, the flag is cleared and the
            // test starts at once; in any other case the idle UI is restored.
            if (CustomApplication.IS_HAVE_HARDWARE_TEST_RESULT) {
                btnStartTest.setText(R.string.str_see_hard_test_result);
                btnStartTest.setBackgroundResource(R.drawable.btn_start_test_selector);
                ivScanLight.clearAnimation();
                transAnim.reset();
                ivScanLight.invalidate();
            } else if (MainActivity.isTestAgain) {	// 检测到如果是再次测试，直接开始测试
                MainActivity.isTestAgain = false;
                isResetTest = true;
                startTestUI();
            } else {
                stopTestUI();
            }
        }
	}

	@Override
	protected void restorData(Bundle savedInstanceState) {

	}

    @Override
    protected void searchPKer() {
        MobclickAgent.onEvent(this, "hardwaretest_pk_start");
        if (CustomApplication.hardwareTestResult != null) {
            // A result whose test ID is -1 is treated like having no result: the test page is
            // shown (child 1, switcher 0) with a prompt to test first.
            if (CustomApplication.hardwareTestResult.getTestID() == -1) {
                viewFlipper.setDisplayedChild(1);
                switchTopSwitcher(0);
                toast(R.string.str_pk_hardware, this);
                return;
            }
            // The network check comes before initPKRecord, so no PK record is started while
            // offline.
            if (!NetHelper.networkState(getApplicationContext())) {
                dialogUtils.showNetErrorDialog(this);
                return;
            }

            /**初始化pk流程记录*/
            PKerHelper.initPKRecord(2);

            super.searchPKer();
            PKerHelper pKerHelper = new PKerHelper(this);
            pKerHelper.setListener(new PKerListener<HardwareTestPKer>() {

                @Override
                public void successed(HardwareTestPKer hardwareTestPKer) {
                    // Kept here because startPK reads this opponent when the match begins.
                    ActivityHardwareTest.this.hardwareTestPKer = hardwareTestPKer;
                    fundPkerAndReady2PK(hardwareTestPKer);
                }

                @Override
                public void failed() {
                    toast(R.string.str_search_pker_timeout, getApplicationContext());
                    // A failed search shows flipper child 2 after the timeout toast.
                    viewFlipper.setDisplayedChild(2);
                }
            });

            pKerHelper.search(2,
                    CustomApplication.hardwareTestResult.getTestID());
        } else {
            viewFlipper.setDisplayedChild(1);
            switchTopSwitcher(0);
            toast(R.string.str_pk_hardware, this);
        }
    }

	@Override
	protected void setActivityView() {
		setContentView(R.layout.activity_hardwaretest);
	}

	@Override
	protected void setListeners() {
		super.setListeners();
		ivClearInput.setOnClickListener(onClickListener);
		btnRankSearch.setOnClickListener(onClickListener);
		etRankSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The clear icon is visible only while the search box holds text.
				if (s != null && s.length() > 0) {
					ivClearInput.setVisibility(View.VISIBLE);
				} else {
					ivClearInput.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		lvRank.setonRefreshListener(new MyPullUpListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The pull-up passes the current text as the query, so paging through a search
				// keeps the same filter. An empty box sends an empty string, not null.
				getWorldRank(etRankSearch.getText().toString(), false, true);
			}
		});
        lvRank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showRankItemDetails(position);
            }
        });
	}

	@Override
	void startPK() {
		/**更新pk流程记录*/
        PKerHelper.updatePKRecord(hardwareTestPKer.getPkResult(), 2);
        Intent i = new Intent(this, ActivityPK.class);
		i.putExtra("pkerInfo", hardwareTestPKer);
		i.putExtra("testType", 2);
		startActivityForResult(i, 2);
		overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
	}

	@Override
	protected void startTestUI() {
		// The helper is started in both branches. With a saved result, the result screen opens and
		// the test is stopped at once. Without one, the scan animation runs, and its end moves on
		// to the progress screen through animationEnd.
		HardwareTestHelper.getInstance().startTest();
		if (CustomApplication.IS_HAVE_HARDWARE_TEST_RESULT) {
			Intent i = new Intent(ActivityHardwareTest.this,
					ActivityHardwareTestResult.class);
			i.putExtra("testResult", CustomApplication.hardwareTestResult);
			startActivityForResult(i, 0);
			overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
			HardwareTestHelper.getInstance().stopTest();
		} else {
			MobclickAgent.onEvent(ActivityHardwareTest.this, "hardwaretest_start");
			ivScanLight.setVisibility(View.VISIBLE);
			ivScanLight.startAnimation(transAnim);
			btnStartTest.setBackgroundResource(R.drawable.btn_testing);
			btnStartTest.setText(R.string.str_testing);
		}
	}

	@Override
	protected void stopTestUI() {
		// Returns the tab to idle: the helper is stopped, the scan light is hidden, its animation
		// is cleared and reset, and the button shows the start text.
		HardwareTestHelper.getInstance().stopTest();
		ivScanLight.setVisibility(View.INVISIBLE);
		ivScanLight.clearAnimation();
		transAnim.reset();
		ivScanLight.invalidate();
		btnStartTest.setBackgroundResource(R.drawable.btn_start_test_selector);
		btnStartTest.setText(R.string.btn_str_hardware_test);
	}

	@Override
	protected void test() {
		// Toggles between running and idle according to the helper's current state.
		if (HardwareTestHelper.getInstance().isTestingNow()) {
			stopTestUI();
		} else {
			startTestUI();
		}
	}

}
