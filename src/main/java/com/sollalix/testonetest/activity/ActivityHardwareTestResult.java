/*
 * Shows the hardware benchmark scores held in hardwareTestResult and, when the page follows a
 * fresh test, builds a ranking column. It overrides the lifecycle hooks of AbstractTestResult:
 * findViews binds the views, init fills in every sub-score, and process asks RankListHelper for
 * the rank list only when not opened from the rank list, a network is available and a result
 * exists. On success, handleRank places this device's own row among the returned entries. Once the
 * score display has finished after a test run, gaining window focus triggers a screenshot and a
 * generated share image.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.helper.DrawShareImageHelper;
import com.sollalix.testonetest.helper.RankListHelper;
import com.sollalix.testonetest.helper.RankListHelperListener;
import com.sollalix.testonetest.model.HardwareTestResult;
import com.sollalix.testonetest.model.RankItem;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.ImageCreatorInfo;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.ScreenShotUtil;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;
import com.sollalix.testonetest.util.net.NetHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 测试结果页
 */
public class ActivityHardwareTestResult extends AbstractTestResult {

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
    private LinearLayout llRankListTile;
    private TextView tvShareOrNot;


    private LinearLayout llRank;
    /**
     * Inflates one ranking row and appends it to llRank, so rows appear in call order. cHeight is
     * the total bar width, split across five bars by each sub-score's share of the hard score. For
     * example, with cHeight 280, CPU 500 and a total of 1000, iv1 is 140 wide. Integer division
     * truncates, so the bars can add up to slightly less than cHeight. The all > 0 guard avoids
     * dividing by zero; a zero total leaves the bars at their layout widths.
     */
    private void fillRankList(RankItem rank, int cHeight, android.widget.LinearLayout.LayoutParams layoutParams, boolean isMyMobile){
        View item = View.inflate(this, R.layout.item_hardwaretest_ranklist, null);
        TextView tvModelName = (TextView)item.findViewById(R.id.tvModelName);
        TextView tvScore = (TextView)item.findViewById(R.id.tvScore);
        tvModelName.setText(rank.getBrandName() + " " + rank.getModelName());
        if(isMyMobile) {
            tvModelName.setTextColor(getResources().getColor(R.color.blue_text));
            item.setBackgroundResource(R.drawable.bg_rect_blue_line);
        }
        tvScore.setText("" + rank.getHardScore());

        ImageView iv1 = (ImageView)item.findViewById(R.id.iv1);
        ImageView iv2 = (ImageView)item.findViewById(R.id.iv2);
        ImageView iv3 = (ImageView)item.findViewById(R.id.iv3);
        ImageView iv4 = (ImageView)item.findViewById(R.id.iv4);
        ImageView iv5 = (ImageView)item.findViewById(R.id.iv5);

        int all = rank.getHardScore();
        if(all > 0) {
            iv1.setLayoutParams(new android.widget.LinearLayout.LayoutParams(cHeight * rank.getHardInfo().getCpuScore() / all,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            iv2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(cHeight * rank.getHardInfo().getMemScore() / all,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            iv3.setLayoutParams(new android.widget.LinearLayout.LayoutParams(cHeight * rank.getHardInfo().getGraphScore() / all,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            iv4.setLayoutParams(new android.widget.LinearLayout.LayoutParams(cHeight * rank.getHardInfo().getSdScore() / all,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            iv5.setLayoutParams(new android.widget.LinearLayout.LayoutParams(cHeight * rank.getHardInfo().getDbScore() / all,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        llRank.addView(item, layoutParams);
    }


    /**
     * i is how many ranked entries go above the user's own row. The method runs three passes: the
     * first i entries, then the own row, then the remaining entries. With 5 entries and i = 2, the
     * order is 0, 1, own row, 2, 3, 4. If i is at least the list size, every entry comes before
     * the own row. A null list yields only the own row.
     */
    private void handleRank(List<RankItem> rankList, int i){
        // Every row gets the same width from dip280 and shares one centered LayoutParams instance.
        int cHeight = (int) getResources().getDimension(R.dimen.dip280);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cHeight,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL; // 设置水平居中

        if(rankList != null){
            int index = 0;
            for (RankItem rank : rankList ) {
                if(index >= i){
                    break;
                }
                index++;
                fillRankList(rank, cHeight, layoutParams, false);
            }
        }
        // The own row is built from this device's result rather than from the server list. Its
        // label goes entirely into brandName, and modelName is set empty, so fillRankList shows
        // the label followed by a trailing space.
        RankItem rankItemMy = new RankItem();
        rankItemMy.setHardInfo(hardwareTestResult.getHardInfo());
        // A non-blank brand from modelInfo is preferred, joined to its model without a space.
        // Otherwise the device brand and model from CommonUtil are used, separated by a space.
        if(modelInfo != null && modelInfo.getBrandName().trim().length() > 0) {
            rankItemMy.setBrandName(getString(R.string.str_my_mobile) + "(" + modelInfo.getBrandName() + modelInfo.getModelName() + ")");
        }else {
            rankItemMy.setBrandName(getString(R.string.str_my_mobile) + "(" + CommonUtil.getBrand() + " " + CommonUtil.getModel() + ")");
        }
        rankItemMy.setModelName("");
        rankItemMy.setHardScore(hardwareTestResult.getHardInfo().getHardScore());
        fillRankList(rankItemMy, cHeight, layoutParams, true);

        if(rankList != null){
            int index = 0;
            for (RankItem rank : rankList ) {
                if(index >= i){
                    fillRankList(rank, cHeight, layoutParams, false);
                }
                index++;
            }
        }
    }

    /**
     * Requests rankings for test type 2 around this device's hard score. On success, it reveals
     * the ranking section, builds the rows and scrolls back to the top so the added rows do not
     * leave the view scrolled down. On failure, nothing changes.
     */
    private void getRankList(){
        RankListHelper helper = new RankListHelper();
        helper.getRankList(this.getApplicationContext(), new RankListHelperListener() {

            @Override
            public void successed(List<RankItem> rankList, int i) {
                // 成功的时候
                findViewById(R.id.ll_activity_hardtest_result).setVisibility(View.VISIBLE);
                handleRank(rankList, i);
                scrollView.scrollTo(0,0);
            }

            @Override
            public void failed() {
            }
        }, 2, hardwareTestResult.getHardInfo().getHardScore());

    }

    @Override
    protected void findViews() {
        super.findViews();
        scrollView = (ScrollView)findView(R.id.scrollview_hardtestresult);

        tvSystemScore = (TextView)findView(R.id.tv_systemScoreIs);
        tvCpuFloatScore = (TextView)findView(R.id.tv_floatScoreIs);
        tvCpuIntegerScore = (TextView)findView(R.id.tv_integerScoreIs);
        tvCpuEncodeScore = (TextView)findView(R.id.tv_encodeScoreIs);

        tvRAMWRScore = (TextView)findView(R.id.tv_ramWRScoreIs);

        tvGPU2DScore = (TextView)findView(R.id.tv_2dScoreIs);
        tvGPU3DScore = (TextView)findView(R.id.tv_3dScoreIs);

        tvSDWriteScore = (TextView)findView(R.id.tv_sdWriteScoreIs);
        tvSDReadScore = (TextView)findView(R.id.tv_sdReadScoreIs);

        tvDBInsertScore = (TextView)findView(R.id.tv_dbInsertScoreIs);
        tvDBSelectScore = (TextView)findView(R.id.tv_dbQueryScoreIs);
        tvDBUpdateScore = (TextView)findView(R.id.tv_dbUpdateScoreIs);
        tvDBDeleteScore = (TextView)findView(R.id.tv_dbDeleteScoreIs);

        llRank = (LinearLayout)findView(R.id.vRank);
        // This is the same container that the success callback in getRankList makes visible.
        llRankListTile = (LinearLayout)findView(R.id.ll_activity_hardtest_result);
        tvShareOrNot = (TextView)findView(R.id.tv_toast_share);
    }

    @Override
    protected void init() {
        // testType is set to 2 and the title is set before super.init() runs, so both are already
        // in place during the base initialization.
        testType = 2;

        tvTitle.setText(R.string.str_title_hardwaretestresult);
        super.init();

        // Each line formats one sub-score into its string resource. hardwareTestResult and its
        // nested info objects must be non-null here.
        tvSystemScore.setText(getString(R.string.strSystemScore, hardwareTestResult.getHardInfo().getRespScore()));
        tvCpuFloatScore.setText(getString(R.string.cpuFloatScoreIs, hardwareTestResult.getHardInfo().getCpuInfo().getCpuFloat()));
        tvCpuIntegerScore.setText(getString(R.string.cpuIntegerScoreIs, hardwareTestResult.getHardInfo().getCpuInfo().getCpuInt()));
        tvCpuEncodeScore.setText(getString(R.string.cpuCodeScoreIs, hardwareTestResult.getHardInfo().getCpuInfo().getCpuCode()));
        tvRAMWRScore.setText(getString(R.string.readAndWriteScoreIs, hardwareTestResult.getHardInfo().getMemScore()));
        tvGPU2DScore.setText(getString(R.string.gpu2DScoreIs, hardwareTestResult.getHardInfo().getGraphInfo().getGraph2d()));
        tvGPU3DScore.setText(getString(R.string.gpu3DScoreIs, hardwareTestResult.getHardInfo().getGraphInfo().getGraph3d()));
        tvSDWriteScore.setText(getString(R.string.writeScoreIs, hardwareTestResult.getHardInfo().getSdInfo().getSdWrite()));
        tvSDReadScore.setText(getString(R.string.readScoreIs, hardwareTestResult.getHardInfo().getSdInfo().getSdRead()));
        tvDBInsertScore.setText(getString(R.string.insertScoreIs, hardwareTestResult.getHardInfo().getDbInfo().getDbInsert()));
        tvDBSelectScore.setText(getString(R.string.selectScoreIs, hardwareTestResult.getHardInfo().getDbInfo().getDbQuery()));
        tvDBUpdateScore.setText(getString(R.string.updateScoreIs, hardwareTestResult.getHardInfo().getDbInfo().getDbUpdate()));
        tvDBDeleteScore.setText(getString(R.string.deleteScoreIs, hardwareTestResult.getHardInfo().getDbInfo().getDbDel()));
        // When opened from the rank list, the date, defeat rate, ranking, share prompt and ranking
        // title are hidden; process also skips the rank-list request in this case.
        if(isFromRankList){
            tvDate.setVisibility(View.GONE);
            tvDefeatRate.setVisibility(View.GONE);
            llRank.setVisibility(View.GONE);
            tvShareOrNot.setVisibility(View.GONE);
            llRankListTile.setVisibility(View.GONE);
        }else{
            // tvDate's text is replaced with str_score_name only when the stored hard-test time is
            // non-zero.
            if(SettingPrefrenceUtils.getHardTestTime(this.getApplicationContext()) != 0){
                tvDate.setText(R.string.str_score_name);
            }
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isScoreShowOver && isFromTestProcess){

            // 截屏共享图片
            ScreenShotUtil.shoot(this, "硬件评测结果.png");

            // 测试图片
            ImageCreatorInfo imageCreatorInfo = new ImageCreatorInfo();

            // Uses the same brand choice as handleRank: modelInfo when its brand is non-blank,
            // otherwise the device values.
            if(modelInfo != null && modelInfo.getBrandName().trim().length() > 0){
                imageCreatorInfo.setBrandName(modelInfo.getBrandName());
                imageCreatorInfo.setModelName(modelInfo.getModelName());
            }else{
                imageCreatorInfo.setBrandName(CommonUtil.getBrand());
                imageCreatorInfo.setModelName(CommonUtil.getModel());
            }
            imageCreatorInfo.setTestType(2);
            imageCreatorInfo.setHardInfo(hardwareTestResult.getHardInfo());
            DrawShareImageHelper.createShareImage(this, imageCreatorInfo);
        }
    }

    @Override
    protected void process() {
        if(!isFromRankList && NetHelper.networkState(getApplicationContext()) && hardwareTestResult != null){
            getRankList();
        }
        if(CustomApplication.SCREEN_HEIGHT == 0){
            // 参数初始化
            CustomApplication.SCREEN_HEIGHT = CommonUtil.getScreenHeight(this);
            CustomApplication.SCREEN_WIDTH = CommonUtil.getScreenWidth(this);
        }
    }

    @Override
    protected void restorData(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            hardwareTestResult = (HardwareTestResult) savedInstanceState.getSerializable("hardwareTestResult");
            LOG.I("ActivityHardwareTestResult:RestorData", "restorData");
        }
    }

    @Override
    protected void setActivityView() {
        setContentView(R.layout.activity_hardwaretest_result);
    }

    @Override
    void share() {
        MobclickAgent.onEvent(this, "hardware_share_start");
        // 跳转到共享页
        Intent intent = new Intent(this, ActivityShare.class);
        intent.putExtra("testType", 2);
        intent.putExtra("testID", hardwareTestResult.getTestID());
        startActivity(intent);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
    }
}
