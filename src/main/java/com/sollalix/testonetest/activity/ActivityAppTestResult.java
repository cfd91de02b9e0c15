/*
 * Shows the result of an app test as three grids of apps, one for each result category 0, 1 and 2,
 * with a per-category count and a coloured bar sized by those counts. The overridden hooks of
 * AbstractTestResult split the work: init sizes icons, fills the counts, creates the three lists
 * and builds the bar, and process starts loading the grids. Loading is chained: each successful
 * load of category 0 requests category 1, and category 1 requests category 2. The click listeners
 * read from the same lists the loader fills. They open the list, detail or share pages, and the
 * share extras depend on whether the page came from the rank list.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.sollalix.testonetest.model.AppInfo;
import com.sollalix.testonetest.model.AppTestResult;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.ImageCreatorInfo;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.ScreenShotUtil;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用测试结果页面
 */
public class ActivityAppTestResult extends AbstractTestResult {
    private static final String TAG = "ActivityAppTestResult";

    // 测评结果1、2、3分别有关的内容：gvApps为列表展示控件，appsType为对应的数据列表，
    // appsAdapter是上面两者的适配器。
    private GridView gvApps1, gvApps2, gvApps3;
    private TextView tvAppType1Num, tvAppType2Num, tvAppType3Num;
    private List<AppInfo> appsType1, appsType2, appsType3;
    private GridViewAppsAdapter appsAdapter1, appsAdapter2, appsAdapter3;
    private Button btnSeeMore1, btnSeeMore2, btnSeeMore3;
    private LinearLayout llAppResultRect;// 测试结果条
    private int width;// 应用图标宽度
    private TextView tvShareOrNot;// 该页面作为分享网页没有分享按钮，提示用户该页面没有分享按钮
    private boolean isShare;// 当前页面被打开时是否可以分享
    private ScrollView scrollView;

    // "查看更多"监听器
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(ActivityAppTestResult.this, ActivityAppList.class);// 跳转到列表页面
            intent.putExtra("modelInfo", modelInfo);
            intent.putExtra("softInto", appTestResult.getSoftInfo());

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

    /**
     * 获取当前界面显示所需的应用列表数据,放入集合中
     * 
     * @param result
     */
    private void getAppList(int result) {
        // The result argument is the category asked for, and 0 and 5 are passed as they stand. The
        // callback routes by the result of the first item returned rather than by the argument. If
        // a category comes back empty or fails, the chain stops there and the later grids stay
        // empty.
        new AppListHelper().getAppList(this, new AppListHelperListener() {

            @Override
            public void successed(List<AppInfo> mList) {
                if (mList.size() > 0) {// 添加数据到数据集合

                    // Only the first element is checked, so the routing relies on every item in
                    // one response sharing the same result.
                    if (mList.get(0).getResult() == 0) {
                        // addAll appends, so a second delivery for the same category would list
                        // its apps twice.
                        appsType1.addAll(mList);
                        appsAdapter1 = new GridViewAppsAdapter(
                                ActivityAppTestResult.this, appsType1, width);
                        gvApps1.setAdapter(appsAdapter1);
                        // 获取测评结果为类型2的列表
                        getAppList(1);
                    } else if (mList.get(0).getResult() == 1) {
                        appsType2.addAll(mList);
                        appsAdapter2 = new GridViewAppsAdapter(
                                ActivityAppTestResult.this, appsType2, width);
                        gvApps2.setAdapter(appsAdapter2);
                        // 获取测评结果为类型3的列表
                        getAppList(2);
                        // Scrolls back to the top after the second grid is filled, and again after
                        // the third.
                        scrollView.scrollTo(0, 0);
                    } else if (mList.get(0).getResult() == 2) {
                        appsType3.addAll(mList);
                        appsAdapter3 = new GridViewAppsAdapter(
                                ActivityAppTestResult.this, appsType3, width);
                        gvApps3.setAdapter(appsAdapter3);
                        scrollView.scrollTo(0, 0);
                    }
                }
            }

            // Nothing is retried or shown on failure, so the categories after a failed one never
            // load.
            @Override
            public void failed() {

            }
        }, modelInfo, result, 0, 5);

    }

    /**
     * 根据测试结果数据,在测试结果状态条动态添加视图
     */
    private void initAppResultRect() {
        // Each segment's width is its share of the bar width. For example, with rectWidth 960 and
        // totals pass 7, optimize 2, fail 1 out of 10, the widths are 672, 192 and 96. Multiplying
        // before dividing keeps the precision. The integer division can leave the three segments a
        // few pixels short of the full bar. With an app total of zero the bar is left empty.
        if (appTestResult.getSoftInfo().getAppTotal() == 0) {
            return;
        }
        // The bar is the screen width minus 40 dp. For example, on a 1080-pixel screen where 40 dp
        // is 120 px, it is 960.
        int rectWidth = CommonUtil.getScreenWidth(this)
                - CommonUtil.dip2px(this, 40.0F);
        // 各类应用所占宽度按其数量占应用总数的比例计算
        int num1 = appTestResult.getSoftInfo().getPassTotal() * rectWidth
                / appTestResult.getSoftInfo().getAppTotal();
        int num2 = appTestResult.getSoftInfo().getOptimizeTotal() * rectWidth
                / appTestResult.getSoftInfo().getAppTotal();
        int num3 = appTestResult.getSoftInfo().getFailTotal() * rectWidth
                / appTestResult.getSoftInfo().getAppTotal();

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(num1,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(num2,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(num3,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ImageView view1 = new ImageView(this);
        view1.setBackgroundResource(R.drawable.rect_qing);
        view1.setLayoutParams(params1);
        ImageView view2 = new ImageView(this);
        view2.setBackgroundResource(R.drawable.rect_blue);
        view2.setLayoutParams(params2);
        ImageView view3 = new ImageView(this);
        view3.setBackgroundResource(R.drawable.rect_cyan);
        view3.setLayoutParams(params3);

        // Appending in this order puts pass, optimize and fail from left to right. Each call adds
        // views, so running this twice would double the bar.
        llAppResultRect.addView(view1);// 添加相对应布局条
        llAppResultRect.addView(view2);
        llAppResultRect.addView(view3);

    }

    // 控件初始化
    @Override
    protected void findViews() {
        // Runs the base lookups first, then binds this layout's views. init relies on these
        // fields, so they must be found before it runs.
        super.findViews();
        scrollView = (ScrollView) findView(R.id.scrollview_apptestresult);
        btnSeeMore1 = (Button) findView(R.id.btn_seemore1);
        btnSeeMore2 = (Button) findView(R.id.btn_seemore2);
        btnSeeMore3 = (Button) findView(R.id.btn_seemore3);
        tvAppType1Num = (TextView) findView(R.id.tv_appType1NumIs);
        tvAppType2Num = (TextView) findView(R.id.tv_appType2NumIs);
        tvAppType3Num = (TextView) findView(R.id.tv_appType3NumIs);
        gvApps1 = (GridView) findView(R.id.gv_apptest_result01);
        gvApps2 = (GridView) findView(R.id.gv_apptest_result02);
        gvApps3 = (GridView) findView(R.id.gv_apptest_result03);
        llAppResultRect = (LinearLayout) findView(R.id.ll_apptest_result);
        tvShareOrNot = (TextView) findView(R.id.tv_toast_share);
    }

    @Override
    protected void init() {
        // testType is set before super.init(), so it is already 1 when the base initialization
        // runs.
        tvTitle.setText(R.string.str_title_apptestresult);
        testType = 1;//测试类型
        super.init();

        // Integer division gives one seventh of the screen width, e.g. 1080 / 7 = 154 px. This
        // width is passed to each grid adapter.
        width = CommonUtil.getScreenWidth(this) / 7;// 测评结果列表中的应用图标宽度
        // 测评结果中的各个应用种类总数
        tvAppType1Num.setText(getString(R.string.test_result_app_apptType1NumIs,
                appTestResult.getSoftInfo().getPassTotal()));
        tvAppType2Num.setText(getString(R.string.test_result_app_apptType2NumIs,
                appTestResult.getSoftInfo().getOptimizeTotal()));
        tvAppType3Num.setText(getString(R.string.test_result_app_apptType3NumIs,
                appTestResult.getSoftInfo().getFailTotal()));
        // 初始化应用集合
        appsType1 = new ArrayList<AppInfo>();
        appsType2 = new ArrayList<AppInfo>();
        appsType3 = new ArrayList<AppInfo>();
        // 动态追加视图
        initAppResultRect();
        // Opened from the rank list, the page hides the date, defeat rate and share hint. isShare
        // is false, and it is forwarded to the detail pages.
        if (isFromRankList) {// 如果是从排行榜跳转过来的
            isShare = false;
            tvDate.setVisibility(View.GONE);
            tvDefeatRate.setVisibility(View.GONE);
            tvShareOrNot.setVisibility(View.GONE);
        } else {
            isShare = true;
            // The date label is replaced only when a stored app test time is nonzero.
            if (SettingPrefrenceUtils.getAppTestTime(getApplicationContext()) != 0) {
                tvDate.setText(R.string.str_score_name);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The screenshot and share image are made only when the score display has finished and the
        // page was reached from the test process.
        if (isScoreShowOver) {// 如果为测试完成后跳转到的页面,则立即截屏并创建分享图片
            if (isFromTestProcess) {
                ScreenShotUtil.shoot(this, "应用评测结果.png");
                ImageCreatorInfo imageCreatorInfo = new ImageCreatorInfo();
                // The chosen model's brand and model name are used only when modelInfo exists and
                // its brand is not blank. Otherwise the running device's own brand and model are
                // used.
                if (modelInfo != null
                        && modelInfo.getBrandName().trim().length() > 0) {
                    imageCreatorInfo.setBrandName(modelInfo.getBrandName());
                    imageCreatorInfo.setModelName(modelInfo.getModelName());
                } else {
                    imageCreatorInfo.setBrandName(CommonUtil.getBrand());
                    imageCreatorInfo.setModelName(CommonUtil.getModel());
                }
                imageCreatorInfo.setTestType(testType);
                imageCreatorInfo.setSoftInfo(appTestResult.getSoftInfo());

                DrawShareImageHelper.createShareImage(this, imageCreatorInfo);

            }
        }
    }

    @Override
    protected void process() {
        // The screen size is cached in the static fields only while the height is still 0, so
        // later openings keep the first values.
        if (CustomApplication.SCREEN_HEIGHT == 0) {
            CustomApplication.SCREEN_HEIGHT = CommonUtil
                    .getScreenHeight(ActivityAppTestResult.this);
            CustomApplication.SCREEN_WIDTH = CommonUtil
                    .getScreenWidth(ActivityAppTestResult.this);
        }
        // Starts the chained load with category 0.
        getAppList(0);
    }

    @Override
    protected void restorData(Bundle savedInstanceState) {
        // Reloads the result saved under "appresult". With no saved state, the current
        // appTestResult is kept.
        if (savedInstanceState != null) {
            appTestResult = (AppTestResult) savedInstanceState
                    .getSerializable("appresult");
            LOG.I(TAG, "restorData appresult");
        }
    }

    @Override
    protected void setActivityView() {
        setContentView(R.layout.activity_apptest_result);
    }

    // 注册监听器
    @Override
    protected void setListeners() {
        super.setListeners();
        btnSeeMore1.setOnClickListener(onClickListener);
        btnSeeMore2.setOnClickListener(onClickListener);
        btnSeeMore3.setOnClickListener(onClickListener);
        // Each grid's listener uses its own list and passes resultType 0, 1 or 2 for its category.
        // A click position must therefore match the list given to that grid's adapter.
        gvApps1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                Intent intent = new Intent(ActivityAppTestResult.this,
                        ActivityAppDetail.class);// 跳转到详情页面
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
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                Intent intent = new Intent(ActivityAppTestResult.this,
                        ActivityAppDetail.class);// 跳转到详情页面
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
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                Intent intent = new Intent(ActivityAppTestResult.this,
                        ActivityAppDetail.class);// 跳转到详情页面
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

    @Override
    void share() {
        // Records the analytics event, then opens the share page with the test type and this
        // result's test ID.
        MobclickAgent.onEvent(this, " apptest_share_start");
        // 跳转到分享页面
        Intent intent = new Intent(this, ActivityShare.class);
        intent.putExtra("testType", testType);
        intent.putExtra("testID", appTestResult.getTestID());
        startActivity(intent);
        overridePendingTransition(R.anim.base_slide_right_in,
                R.anim.base_slide_out);
    }

}
