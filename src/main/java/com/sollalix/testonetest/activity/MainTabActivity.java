/*
 * Gives the child tab screens a three-item top switcher over a view flipper: children 0 to 2 match
 * the switcher items, and child 3 is reached by shaking on child 2. Subclasses supply the test,
 * PK, world-rank and start/stop UI actions. init, setListeners and the PK methods use views set in
 * findViews, so findViews must run first. process creates the SensorManager that onResume
 * registers and onPause unregisters. The back key first closes MainActivity's static popup, is
 * swallowed while a test runs, then returns to child 0, and finally needs a second press within
 * two seconds to exit.
 */
package com.sollalix.testonetest.activity;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.BasePKer;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.DialogUtils;
import com.sollalix.testonetest.util.HardwareInfoUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.NetTimeOutCallBack;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.view.MyTextView;
import com.sollalix.testonetest.view.MyViewFlipper;
import com.testin.agent.TestinAgent;

/**
 * Subclasses must run as tabs inside MainActivity, because process casts getParent() to it.
 */
public abstract class MainTabActivity extends BaseActivity {
    /**  子界面数据对换工具 */
    protected MyViewFlipper viewFlipper;
    /**  当前切换到的子页面index */
    protected int whichPage = 0;

    protected EditText etRankSearch;
    /**  UI 主界面上的开始测试按钮 */
    protected Button btnStartTest;
    /**  PK主界上的开始PK按钮 */
    protected Button btnStartPK;
    /**  退出APP的时间 */
    private long extTime = 0;
    /**  主界面上最上面的三个 Tab 切换图标 && 颜色变换 */
    protected MyTextView tvSwitcherTest, tvSwitcherWorldRank, tvSwitcherPK;
    /**  上面三个菜单的数组 */
    protected TextView[] arrTopSwitcherTextViews;

    /**  searching UI That will show */
    protected View vPKSearching;
    /**
     *  ----- right UI Start -----
     **/
    protected TextView tvPKMyModelName, tvPKMyCpuKernels, tvPKMyCpuModel, tvPKMyReleaseVer, tvPKMyWinAndLostRecord;
    private ImageView ivPKMobile;
    /**  fund another Pker to do PK */
    protected View vPKAnotherPker;
    protected TextView tvPKerPosition, tvPKerModelName, tvPkerCpuKernels, tvPkerCpuModel, tvPkerReleaseVer;
    private ImageView ivPKerMobile;
    private SensorManager sm;
    /**  震动事件 */
    private SensorListener sensorListener;
    /**
     * Built in init; its refresh retries the PK search only while child 2 is showing, and back
     * does nothing.
     */
    private DialogUtils dialog;

    /**
     * Bound to the start-PK button in the shared click listener; the other abstract actions are
     * likewise reached from that listener.
     */
    abstract void startPK();

    protected abstract void test();

    abstract void enterWorldRank();

    protected abstract void stopTestUI();

    protected abstract void startTestUI();

    @Override
    protected void findViews() {
        viewFlipper = (MyViewFlipper) findView(R.id.VF);
        btnStartTest = (Button) findView(R.id.btn_test_startTest);
        etRankSearch = (EditText) findView(R.id.et);
        tvSwitcherTest = (MyTextView) findView(R.id.tv_topSwitcher_test);
        tvSwitcherWorldRank = (MyTextView) findView(R.id.tv_topSwitcher_worldRank);
        tvSwitcherPK = (MyTextView) findView(R.id.tv_topSwitcher_pk);
        arrTopSwitcherTextViews = new TextView[]{tvSwitcherTest, tvSwitcherWorldRank, tvSwitcherPK};

        btnStartPK = (Button) findView(R.id.btn_startPK);
        vPKSearching = findView(R.id.v_pk_searching);
        tvPKMyModelName = (TextView) findView(R.id.tvModelName);
        tvPKMyCpuKernels = (TextView) findView(R.id.tvCPUKernels);
        tvPKMyCpuModel = (TextView) findView(R.id.tvCPUModel);
        tvPKMyReleaseVer = (TextView) findView(R.id.tvReleaseVer);
        tvPKMyWinAndLostRecord = (TextView) findView(R.id.tvMyWinAndLoseRecord);
        ivPKMobile = (ImageView) findView(R.id.iv_pker_type);

        vPKAnotherPker = findView(R.id.v_pk_anotherPker);
        // The two-argument lookup searches inside the opponent card, which reuses ids such as
        // tvModelName that the user's own card also has.
        tvPKerPosition = (TextView) findView(vPKAnotherPker, R.id.tvPosition);
        tvPKerModelName = (TextView) findView(vPKAnotherPker, R.id.tvModelName);
        tvPkerCpuKernels = (TextView) findView(vPKAnotherPker, R.id.tvCPUKernels);
        tvPkerCpuModel = (TextView) findView(vPKAnotherPker, R.id.tvCPUModel);
        tvPkerReleaseVer = (TextView) findView(vPKAnotherPker, R.id.tvReleaseVer);
        ivPKerMobile = (ImageView) findView(vPKAnotherPker, R.id.iv_pker_type);

        // When CommonUtil.isChinese reports false, the start button's text size is set to 16.
        if (!CommonUtil.isChinese(this)) {
            btnStartTest.setTextSize(16);
        }
    }

    @Override
    protected void init() {
        tvPKMyModelName.setText(CommonUtil.getModel());
        // Appending "" turns the core count into a string; a bare int passed to setText would be
        // read as a resource id.
        tvPKMyCpuKernels.setText(HardwareInfoUtil.getPhoneCpuNumCores() + "");
        tvPKMyCpuModel.setText(HardwareInfoUtil.getPhoneCpuModel(this));
        tvPKMyReleaseVer.setText(CommonUtil.getReleaseVer());
        ivPKMobile.setBackgroundResource(R.drawable.model_yellow);// TODO 需要根据厂商品牌更换值，无法获取图片先用个图撑着

        dialog = new DialogUtils(new NetTimeOutCallBack() {
			@Override
			public void refresh() {
				//由于本类中主要是PK界面调用它,故只刷新PK
				if(viewFlipper.getDisplayedChild() == 2)
					searchPKer();
			}
			
			@Override
			public void back() {}
		});
    }

    @Override
    protected void setListeners() {
        btnStartTest.setOnClickListener(onClickListener);
        tvSwitcherTest.setOnClickListener(onClickListener);
        tvSwitcherWorldRank.setOnClickListener(onClickListener);
        tvSwitcherPK.setOnClickListener(onClickListener);
        btnStartPK.setOnClickListener(onClickListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 如果菜单来了，则不能按返回键，若菜单没来，则判断是否正在测试，正在测试，也不能按
            if (MainActivity.isMenuShow()) {// 菜单来了时，按住返回键就是把菜单取消掉
                MainActivity.closeMenu();
                return true;
            }else if(CustomApplication.isTesting){
            	return true;
            }
            // From any child other than 0 the key returns to child 0 instead of leaving.
            if (viewFlipper.getDisplayedChild() != 0) {
                switchTopSwitcher(0);
                return true;
            }
            // extTime starts at 0, so the first press always shows the toast; a second press
            // within 2000 ms reaches exitApplication and then still passes the event to
            // super.onKeyDown.
            if (System.currentTimeMillis() - extTime > 2000) {
                toast(R.string.str_exit, this);
                extTime = System.currentTimeMillis();
                return true;
            }
            CustomApplication.exitApplication();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void process() {
        ((MainActivity) getParent()).setOnBottomIconClicked(new MainActivity.OnBottomIconClickListener() {
            @Override
            public void onClicked(int index) {//当全局tab中选中tab被选中tab被点击时回调
            }
        });
        // The null check makes repeated process calls create the SensorManager and listener only
        // once.
        if (sm == null) {// 同时初始化震动
            sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            sensorListener = new SensorListener();
        }
    }

    /**
     *  搜索PK者
     */
    protected void searchPKer() {
        //开始搜索，前端UI start
        btnStartPK.setVisibility(View.GONE);
        // Hides the start button and the opponent card and shows the searching view;
        // fundPkerAndReady2PK reverses all three.
        vPKSearching.setVisibility(View.VISIBLE);
        vPKAnotherPker.setVisibility(View.GONE);// 第一步，将对手的信息UI隐藏掉
        // 生成我的PK记录文字（结果未被使用）
        if (CustomApplication.myPKRecord != null)
            getString(R.string.str_pk_record, CustomApplication.myPKRecord.getWin(), CustomApplication.myPKRecord.getLost(), 0);
    }

    /**
     *  找到了PKer，并将自己的信息填充第二页上，同时把找PKer UI隐藏，显示我的对手们
     */
    protected void fundPkerAndReady2PK(BasePKer pker) {
        // 第二步，通过解析PKer对象来填充PKer Layout，同时这边把searching的UI隐藏掉
        btnStartPK.setVisibility(View.VISIBLE);
        // Shows the opponent card filled from pker; pker must not be null.
        vPKAnotherPker.setVisibility(View.VISIBLE);
        vPKSearching.setVisibility(View.GONE);
        tvPKerPosition.setText(pker.getPosition());
        tvPKerModelName.setText(pker.getBrandName() + pker.getModelName());
        tvPkerReleaseVer.setText(pker.getReleaseVer());
        tvPkerCpuModel.setText(pker.getCpuChip());
        // Same string conversion as for the user's own core count.
        tvPkerCpuKernels.setText(pker.getCpuNum() + "");
        ivPKerMobile.setBackgroundResource(R.drawable.mobile_blue);// TODO 需要根据厂商品牌更换值，无法获取图片先用个图撑着
    }

    /**
     *  Top Switcher切换
     */
    protected void switchTopSwitcher(int whichPage) {
        // Stores the page before the views change so subclasses can read the current page.
        this.whichPage = whichPage;

        // All three items are reset to unselected backgrounds and white text, so only the chosen
        // one ends highlighted.
        tvSwitcherTest.setBackgroundResource(R.drawable.topswitcherback0n);
        tvSwitcherWorldRank.setBackgroundResource(R.drawable.topswitcherback1n);
        tvSwitcherPK.setBackgroundResource(R.drawable.topswitcherback2n);

        tvSwitcherTest.setTextColor(Color.WHITE);
        tvSwitcherWorldRank.setTextColor(Color.WHITE);
        tvSwitcherPK.setTextColor(Color.WHITE);

        // The selected drawable ids are spaced two apart starting at topswitcherback0s.
        // For example, page 2 uses topswitcherback0s + 4.
        arrTopSwitcherTextViews[whichPage].setBackgroundResource(R.drawable.topswitcherback0s + whichPage * 2);
        arrTopSwitcherTextViews[whichPage].setTextColor(getResources().getColor(R.color.blue_text));

        // The flipper child index equals the switcher index for pages 0 to 2.
        viewFlipper.setDisplayedChild(whichPage);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_test_startTest:
                    test();
                    break;
                case R.id.btn_startPK:
                    startPK();
                    break;
                case R.id.tv_topSwitcher_test:
                    switchTopSwitcher(0);
                    break;
                case R.id.tv_topSwitcher_worldRank:
                	// The switch to page 1 happens in both branches; without a network the error
                	// dialog appears over the ranking page.
                	if (NetHelper.networkState(getApplicationContext())) {// 如果联网了
                		enterWorldRank();  
                    }else{//如果网络异常，则弹出弹窗
                    	dialog.showNetErrorDialog(MainTabActivity.this);
                    }
                	switchTopSwitcher(1);
                    break;
                case R.id.tv_topSwitcher_pk:
                    switchTopSwitcher(2);
                    break;
            }

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        //注册震动监听
        if (sm != null)
            sm.registerListener(sensorListener, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        TestinAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //取消震动监听
        if (sm != null)
            sm.unregisterListener(sensorListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        TestinAgent.onStop(this);
    }

    /**
     * 震动监听器
     */
    private final class SensorListener implements SensorEventListener {

        /**
         * The threshold is checked on each axis separately; a phone at rest reads about 9.8 on the
         * upward axis, so resting does not trigger a shake.
         */
        private static final int key = 15;

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            // Acts only on child 2; after the switch to child 3 later readings no longer match, so
            // one shake starts one search.
            if (viewFlipper.getDisplayedChild() == 2) {// 当前的页面切换到了第三个页面
                if (values[0] > key || values[1] > key || values[2] > key) {
                    LOG.E("SensorListener", "Shake");
                    // Gives a 100 ms vibration as feedback before moving to child 3 and starting
                    // the search.
                    CommonUtil.vibrate(MainTabActivity.this, 100);
                    //开始搜索，由于此方法频繁使用，故吧放在本类中，
                    //见 本类的  searchPKer方法
                    viewFlipper.setDisplayedChild(3);
                    searchPKer();
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }
}
