/*
 * Runs the app test, a paged world ranking list and a PK opponent search inside one tabbed
 * activity. The test button starts a chain of calls. It matches the device model, uploads app
 * info, fetches count data and then uploads and saves the result. After at least 5 seconds from
 * the start it posts a message to the handler, which opens the result or no-result screen. State
 * is shared through static fields on CustomApplication (appTestResult, myModel and several flags),
 * along with this class's offset and isResetTest.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.adapter.RankListAdapter;
import com.sollalix.testonetest.helper.AppTestHelper;
import com.sollalix.testonetest.helper.MatchModelHelper;
import com.sollalix.testonetest.helper.MatchModelHelperListener;
import com.sollalix.testonetest.helper.ModelCountHelper;
import com.sollalix.testonetest.helper.ModelCountHelperListener;
import com.sollalix.testonetest.helper.PKerHelper;
import com.sollalix.testonetest.helper.PKerListener;
import com.sollalix.testonetest.helper.TestHelperListener;
import com.sollalix.testonetest.helper.UpLoadAppInfosHelper;
import com.sollalix.testonetest.helper.WorldRankHelper;
import com.sollalix.testonetest.helper.WorldRankHelperListener;
import com.sollalix.testonetest.model.AppTestPKer;
import com.sollalix.testonetest.model.AppTestResult;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.model.SoftInfo;
import com.sollalix.testonetest.model.TestResultData;
import com.sollalix.testonetest.model.http.WorldRankingItem;
import com.sollalix.testonetest.util.DialogUtils;
import com.sollalix.testonetest.util.NetTimeOutCallBack;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.view.MyPullUpListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ActivityAppTest extends MainTabActivity {
    /**
     * Message codes for the handler: SUCCESSED opens the result screen, FAILED01 shows an error
     * toast and opens the no-result screen with type 2, and FAILED02 opens the no-result screen
     * with type 1.
     */
    private static final int SUCCESSED = 200;
    private static final int FAILED01 = 201;
    private static final int FAILED02 = 202;

    /**
     * Set when a networked test run starts, so finishReport and getCountDataFail can hold their
     * message until 5 seconds have passed.
     */
    private long starTestTime;

    private DialogUtils dialogUtils;
    /**
     * Handles test-completion messages on the main thread. isResetTest is cleared on every
     * message. A message is acted on only while AppTestHelper still reports a test running, so a
     * message that arrives after the test was stopped does nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	isResetTest = false;
            if (AppTestHelper.getInstance().isTestingNow()) {
                switch (msg.what) {
                    case SUCCESSED:
                        gotoResultPage(CustomApplication.appTestResult);
                        break;
                    case FAILED01:
                        toast(R.string.str_match_model_error, ActivityAppTest.this);
                        Intent intent = new Intent(ActivityAppTest.this, ActivityAppTestNoResult.class);
                        intent.putExtra("type", 2);
                        ActivityAppTest.this.startActivityForResult(intent, 0);
                        ActivityAppTest.this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
                        break;
                    case FAILED02:
                        Intent intent2 = new Intent(ActivityAppTest.this, ActivityAppTestNoResult.class);
                        intent2.putExtra("type", 1);
                        ActivityAppTest.this.startActivityForResult(intent2, 0);
                        ActivityAppTest.this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
                        break;
                    default:
                        break;
                }
            }
        }
    };


    private RankListAdapter adapterRank;
    /**
     * Start index of the next ranking page, equal to the number of items already loaded; it is
     * reset to 0 before any fresh query that clears the list.
     */
    private int offset;
    private List<WorldRankingItem> rankingItems;

    private ImageView btnRankSearch, ivClearInput;
    private ImageView ivApp1, ivApp2, ivApp3, ivApp4, ivApp5, ivApp6, ivApp7, ivApp8;

    private AppTestPKer appTestPKer;
    private Random random;
    private ArrayList<ImageView> animViews;

    private EditText etRankSearch;
    private MyPullUpListView lvRank;
	/**
	 * True after the result screen asks for a retest (result code 201), so the onResume that
	 * follows leaves the restarted test's UI alone instead of resetting it.
	 */
	private boolean isResetTest = false;

    @Override
    void enterWorldRank() {
        // Loads the first ranking page only when nothing has been loaded yet, so switching back to
        // this page keeps the list and its offset.
        if (rankingItems.size() == 0) {
            offset = 0;
            getWorldRank(null, true, false, false);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();

        ivApp1 = findView(R.id.ivApp01);
        etRankSearch = findView(R.id.et);
        ivClearInput = findView(R.id.iv_layout_ranklist_clear);
        ivApp2 = findView(R.id.ivApp02);
        ivApp3 = findView(R.id.ivApp03);
        ivApp4 = findView(R.id.ivApp04);
        ivApp5 = findView(R.id.ivApp05);
        ivApp6 = findView(R.id.ivApp06);
        ivApp7 = findView(R.id.ivApp07);
        ivApp8 = findView(R.id.ivApp08);

        // All eight icons, from ivApp8 to ivApp1; every start and stop loop runs over this list,
        // so an icon missing from it would never be animated or hidden.
        animViews = new ArrayList<ImageView>();
        animViews.add(ivApp8);
        animViews.add(ivApp7);
        animViews.add(ivApp6);
        animViews.add(ivApp5);
        animViews.add(ivApp4);
        animViews.add(ivApp3);
        animViews.add(ivApp2);
        animViews.add(ivApp1);

        btnRankSearch = findView(R.id.ib_rankSearch);
        lvRank = findView(R.id.lv);
    }

    @Override
    protected void init() {
        super.init();

        rankingItems = new ArrayList<WorldRankingItem>();
        adapterRank = new RankListAdapter(this, rankingItems, lvRank);
        lvRank.setAdapter(adapterRank);

        tvSwitcherPK.setText(R.string.str_app_pk);
        tvSwitcherWorldRank.setText(R.string.str_app_rank);
        tvSwitcherTest.setText(R.string.btn_str_switcher_app);

        // Retry callback for the network-error dialog; it repeats the action of the page shown in
        // whichPage (0 test, 1 ranking, 2 PK).
        dialogUtils = new DialogUtils(new NetTimeOutCallBack() {
            @Override
            public void refresh() {
                switch (whichPage) {
                    case 0:
                        startTestUI();
                        break;
                    case 1:
                        enterWorldRank();
                        break;
                    case 2:
                        searchPKer();
                        break;
                }
            }

            @Override
            public void back() {

            }
        });
        // Seeded with the current time; it gives each falling icon its own start delay in
        // createAnim.
        random = new Random(System.currentTimeMillis());

    }

    @Override
    protected void process() {
        super.process();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // onActivityResult runs before onResume. For code 201, isResetTest is set first and test()
        // then starts a new run, because gotoResultPage already stopped the previous one. onResume
        // then sees the flag and keeps the testing UI.
        switch (resultCode) {
            case 900:
                switchTopSwitcher(2);
                break;
            case 201:
                isResetTest = true;
                test();
                break;
            case 202:
                CustomApplication.mainActivity.switchTab(1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One-shot flag: after switching to the ranking page it is cleared, so later resumes stay
        // on the current page.
        if (CustomApplication.isNeedSwitchToHardRankList) {
            switchTopSwitcher(1);
            CustomApplication.isNeedSwitchToHardRankList = false;
        }
        // When this is not a retest, the button shows "see result" if a saved result exists.
        // Otherwise stopTestUI resets the button, stops any running test and drops its pending
        // messages.
        if(!isResetTest){
	        if (CustomApplication.IS_HAVE_APPLICATION_TEST_RESULT) {
	            btnStartTest.setText(R.string.str_see_app_test_result);
	            btnStartTest.setBackgroundResource(R.drawable.btn_start_test_selector);
	            for (ImageView iv : animViews) {
	                iv.setVisibility(View.GONE);
	                iv.clearAnimation();
	            }
	        } else {
			  stopTestUI();
	        }
        }

    }

    @Override
    protected void restorData(Bundle savedInstanceState) {

    }

    @Override
    protected void setActivityView() {
        setContentView(R.layout.activity_apptest);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        ivClearInput.setOnClickListener(onClickListener);
        btnRankSearch.setOnClickListener(onClickListener);
        etRankSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the search box has text. INVISIBLE keeps its
                // layout space when it is hidden.
                if (s != null && s.length() > 0) {
                    ivClearInput.setVisibility(View.VISIBLE);
                } else {
                    ivClearInput.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lvRank.setonRefreshListener(new MyPullUpListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-up loading reuses the current keyword and offset and appends to the list,
                // because isNeedClear is false.
                String keyword = etRankSearch.getText().toString();
                getWorldRank(keyword, false, false, true);
            }
        });
        lvRank.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                seeRankItemDetail(arg2);
            }
        });
    }

    /*** 世界排行 ***/
    private void getWorldRank(String querysth, final boolean isFirstPage, final boolean isNeedClear, final boolean isPullRefresh) {
        // Requests 10 items starting at offset. isNeedClear empties the list before the results
        // are added. For example, after a cleared search returns 10 items, offset becomes 10 and
        // the next pull-up asks for items 10 onward. An empty non-pull-up search shows a
        // search-error toast. Otherwise an empty page after earlier items shows "no more data".
        // isPullRefresh decides whether the list's refresh indicator is ended, on both success and
        // failure.
        showProgressDialog(false);
        new WorldRankHelper().getWorldRank(this,
                new WorldRankHelperListener() {
                    @Override
                    public void successed(List<WorldRankingItem> results) {
                        closeProgressDialog();
                        if (isNeedClear)
                            rankingItems.clear();
                        rankingItems.addAll(results);
                        adapterRank.notifyDataSetChanged();
                        offset = rankingItems.size();// 全局变量offset，标示下一页
                        // 数据的起始位置
                        lvRank.setCount(offset);
                        if (!isPullRefresh && results.size() == 0
                                && querysth != null) {
                            toast(R.string.str_search_error, ActivityAppTest.this);
                        } else if (results.size() == 0 && offset != 0) {
                            toast(R.string.str_no_more_data, ActivityAppTest.this);
                        }

                        if (isPullRefresh)
                            lvRank.onRefreshComplete();
                    }

                    @Override
                    public void failed() {
                        closeProgressDialog();
                        if (isPullRefresh)
                            lvRank.onRefreshComplete();
                    }
                }, offset, 10, querysth, 1);
    }

    @Override
    protected void test() {
        // The test button works as a toggle: it stops a running test, otherwise it starts one.
        if (AppTestHelper.getInstance().isTestingNow())
            stopTestUI();
        else
            startTestUI();
    }

    @Override
    protected void startTestUI() {
        // The helper is marked as testing first. If a saved result already exists, testing is
        // stopped at once and the saved result is shown instead of running a new test. If there is
        // no network, testing is stopped and the retry dialog is shown.
        AppTestHelper.getInstance().startTest();
        if (CustomApplication.IS_HAVE_APPLICATION_TEST_RESULT) {
            AppTestHelper.getInstance().stopTest();

            Intent intent = new Intent(this, ActivityAppTestResult.class);
            intent.putExtra("testResult", CustomApplication.appTestResult);
            startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
        } else {
            MobclickAgent.onEvent(ActivityAppTest.this, "apptest_start");
            if (NetHelper.networkState(getApplicationContext())) {
                starTestTime = System.currentTimeMillis();
                btnStartTest.setBackgroundResource(R.drawable.btn_testing);
                btnStartTest.setText(R.string.str_testing);
                for (ImageView iv : animViews) {
                    createAnim(iv);
                }
                // Falls back to the model stored in preferences when none is in memory; matchModel
                // replaces it on success.
                if (CustomApplication.myModel == null) {
                    CustomApplication.myModel = SettingPrefrenceUtils.getModelInfo(getApplicationContext());
                }
                matchModel();
            } else {
                AppTestHelper.getInstance().stopTest();
                dialogUtils.showNetErrorDialog(ActivityAppTest.this);
            }
        }
    }

    /**
     * Also used as the general reset: it stops the helper, removes every pending handler message
     * and hides the icons.
     */
    @Override
    protected void stopTestUI() {
        AppTestHelper.getInstance().stopTest();
        // Without this, a delayed SUCCESSED or FAILED02 posted by finishReport or getCountDataFail
        // could still arrive later.
        handler.removeCallbacksAndMessages(null);
        btnStartTest.setBackgroundResource(R.drawable.btn_start_test_selector);
        btnStartTest.setText(R.string.btn_str_app_test);
        for (ImageView iv : animViews) {
            iv.setVisibility(View.GONE);
            iv.clearAnimation();
        }
    }

    /**
     * Each icon starts the shared up-to-down animation after a random delay of 0 to 1999 ms, so
     * the eight icons do not fall in step.
     */
    private void createAnim(ImageView imageView) {
        TranslateAnimation animation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.trans_up2down);
        int startOffset = random.nextInt(2000);
        animation.setStartOffset(startOffset);
        imageView.startAnimation(animation);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * First step of the test chain. On success it stores the model, fires the app-info upload
     * without waiting for it, and continues with getModelCount. On failure it ends the test and
     * shows a failure toast.
     */
    private void matchModel() {

        new MatchModelHelper().startMatch(this, new MatchModelHelperListener() {
            @Override
            public void successed(ModelInfo model) {
                CustomApplication.myModel = model;
                upLoadAppInfo();
                getModelCount(model);
            }

            @Override
            public void failed() {
                isResetTest = false;
                stopTestUI();
                toast(R.string.str_app_test_failure, getApplicationContext());
            }
        });
    }

    private void upLoadAppInfo() {
        new UpLoadAppInfosHelper().upLoadAll(getApplicationContext());
    }

    private void getModelCount(ModelInfo model) {
        // Creates the shared result object on first use; later runs overwrite its fields instead
        // of replacing it.
        if (CustomApplication.appTestResult == null)
            CustomApplication.appTestResult = new AppTestResult();
        CustomApplication.appTestResult.setModelInfo(model);
        // The request uses CustomApplication.myModel, which matchModel set to this same model just
        // before. On success the result goes to uploadTestResult, and on failure the FAILED02 path
        // runs.
        new ModelCountHelper().getModelCount(this, new ModelCountHelperListener() {
            @Override
            public void successed(SoftInfo softInfo) {
                CustomApplication.appTestResult.setSoftInfo(softInfo);
                uploadTestResult();
            }

            @Override
            public void failed() {
                getCountDataFail();
            }
        }, CustomApplication.myModel, 0);
    }

    private void uploadTestResult() {
        // Success and failure both save the result and finish the report. Only on success does the
        // result get this run's rate and test ID, and searchPKer depends on that test ID.
        AppTestHelper.getInstance().uploadTestResult(this, new TestHelperListener() {
            @Override
            public void successed(TestResultData data) {
                CustomApplication.appTestResult.setKoRate(data.getRate());
                CustomApplication.appTestResult.setTestID(data.getTestId());
                AppTestHelper.getInstance().saveTestResult(getApplicationContext());
                finishReport();
            }

            @Override
            public void failed() {
                AppTestHelper.getInstance().saveTestResult(getApplicationContext());
                finishReport();
            }
        });
    }

    private void finishReport() {
        // Enforces a minimum visible test time of 5000 ms. For example, if the chain finishes
        // after 3200 ms, SUCCESSED is delayed by 1800 ms; at 6000 ms it is sent at once.
        long usingTime = System.currentTimeMillis() - starTestTime;
        if (usingTime >= 5000)
            handler.sendEmptyMessage(SUCCESSED);
        else {
            handler.sendEmptyMessageDelayed(SUCCESSED, 5000 - usingTime);
        }
    }

    private void getCountDataFail() {
        // Same 5000 ms minimum as finishReport, but it posts FAILED02, which opens the no-result
        // screen.
        long usingTime = System.currentTimeMillis() - starTestTime;
        if (usingTime >= 5000)
            handler.sendEmptyMessage(FAILED02);
        else {
            handler.sendEmptyMessageDelayed(FAILED02, 5000 - usingTime);
        }
    }

    private void gotoResultPage(final AppTestResult appTestResult) {
        // Testing is stopped before launching, so the handler ignores any further test messages.
        // The isFromTestProcess extra marks that this result comes from a fresh run, not a saved
        // one.
        AppTestHelper.getInstance().stopTest();
        Intent intent = new Intent(this, ActivityAppTestResult.class);
        intent.putExtra("isFromTestProcess", true);
        intent.putExtra("testResult", appTestResult);
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
    }

    @Override
    protected void searchPKer() {
        // Three cases apply. With no result at all, it flips to child 1 and toasts. With a result
        // whose test ID is -1, it flips to child 2 and toasts. Otherwise, if the network is up, it
        // resets the type-1 PK record and searches for an opponent by test ID; the opponent it
        // finds is kept for startPK.
        MobclickAgent.onEvent(ActivityAppTest.this, "apptest_pk_start");
        if (CustomApplication.appTestResult != null) {
            if (CustomApplication.appTestResult.getTestID() == -1) {
                toast(R.string.str_pk_app, this);
                viewFlipper.setDisplayedChild(2);
                switchTopSwitcher(0);
                return;
            } else {
                if (!NetHelper.networkState(getApplicationContext())) {
                    dialogUtils.showNetErrorDialog(this);
                } else {
                    PKerHelper.initPKRecord(1);
                    super.searchPKer();
                    PKerHelper helper = new PKerHelper(this);
                    helper.setListener(new PKerListener<AppTestPKer>() {
                        @Override
                        public void successed(AppTestPKer pKerInfo) {
                            appTestPKer = pKerInfo;
                            fundPkerAndReady2PK(pKerInfo);
                        }

                        @Override
                        public void failed() {
                            toast(R.string.str_search_pker_timeout, getApplicationContext());
                            viewFlipper.setDisplayedChild(2);
                        }
                    });
                    helper.search(1, CustomApplication.appTestResult.getTestID());
                }
            }
        } else {
            viewFlipper.setDisplayedChild(1);
            switchTopSwitcher(0);
            toast(R.string.str_pk_app, this);
        }
    }

    @Override
    void startPK() {
        // Depends on appTestPKer having been set by a successful searchPKer. The PK record is
        // updated with the result before the PK screen opens with request code 3.
        PKerHelper.updatePKRecord(appTestPKer.getPkResult(), 1);
        Intent intent = new Intent(this, ActivityPK.class);
        intent.putExtra("pkerInfo", appTestPKer);
        startActivityForResult(intent, 3);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
    }

    /*** 点击世界排行条目,查看条目详情 ***/
    private void seeRankItemDetail(int position) {
        // Builds a display-only result from the clicked ranking item, copying its soft score into
        // the soft info and marking test type 1. startActivity is used, so returning from it does
        // not pass through onActivityResult.
        AppTestResult appTestResult = new AppTestResult();
        WorldRankingItem rankingItem = rankingItems.get(position);
        appTestResult.setModelInfo(new ModelInfo(rankingItem));
        appTestResult.setSoftInfo(rankingItem.getSoftInfo());
        appTestResult.getSoftInfo().setSoftScore(rankingItem.getSoftScore());
        appTestResult.setTestType(1);

        Intent intent = new Intent(this, ActivityAppTestResult.class);
        intent.putExtra("miss", true);
        intent.putExtra("testResult", appTestResult);
        startActivity(intent);
        overridePendingTransition(R.anim.base_slide_right_in,
                R.anim.base_slide_out);
    }

    /**
     * 按钮响应事件处理
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The clear button resets the offset, empties the box and reloads the first unfiltered
            // page, replacing the list. The search button checks the network before querying.
            switch (v.getId()) {
                case R.id.iv_layout_ranklist_clear:// 擦除查询框的按钮
                    offset = 0;
                    etRankSearch.setText("");
                    getWorldRank(null, true, true, false);
                    break;
                case R.id.ib_rankSearch:// 在当前页面根据关键字查询
                    if (NetHelper.networkState(getApplicationContext())) {
                        queryWithRank();
                    } else {
                        dialogUtils.showNetErrorDialog(ActivityAppTest.this);
                    }
                    break;
            }
        }
    };

    /**
     * 根据用户输入的关键字进行查询
     */
    private void queryWithRank() {
        // An empty keyword only shows a toast. Otherwise the search restarts from offset 0 and
        // replaces the current list.
        String queryText = etRankSearch.getText().toString();
        if (TextUtils.isEmpty(queryText)) {
            toast(R.string.str_search_null, ActivityAppTest.this);
        } else {
            offset = 0;
            getWorldRank(queryText, true, true, false);
        }
    }

}
