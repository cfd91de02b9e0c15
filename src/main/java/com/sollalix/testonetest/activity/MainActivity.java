/*
 * Hosts four child activities in a TabHost and drives it from a custom bottom bar of four
 * TextViews, plus a popup menu opened from the title bar. onCreate reads the tab index and flags
 * from the intent, lets saved state override them, builds tabs and views, and may schedule an
 * automatic update check. That check waits in a background thread until about four seconds after
 * start, then posts to the main-thread handler. The popup is kept in a static field so child tabs
 * can test and close it. onClick either handles a menu item or changes tab, and forwards a tap on
 * the already selected tab to the registered OnBottomIconClickListener.
 */
package com.sollalix.testonetest.activity;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.helper.AppResponseHelper;
import com.sollalix.testonetest.helper.ProcessDataHelper;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.util.net.UpdateHelper;
import com.sollalix.testonetest.util.net.UpdateListener;
import com.normeria.sd.YZYAppWall;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends TabActivity implements View.OnClickListener {
	private static final String TAG = "MainActivity";
	/**
	 * Message code posted once by the delay thread in onCreate and handled by handler.
	 */
	private static final int CHECK_UPDATE = 1;
	/**
	 * 底部图片资源ID -- 正常
	 */
	private int[] ivns = {
			R.drawable.mainlayout_bottom_multipletest_normal, R.drawable.mainlayout_bottom_hdtest_normal, R.drawable.mainlayout_bottom_apptest_normal,
			R.drawable.mainlayout_bottom_sysinfo_normal };
	/**
	 * 底部图片资源ID -- 选中
	 */
	private int[] ivss = {
			R.drawable.mainlayout_bottom_multipletest_press,
			R.drawable.mainlayout_bottom_hdtest_press,R.drawable.mainlayout_bottom_apptest_press,
			R.drawable.mainlayout_bottom_sysinfo_press
			};

	/**
	 * Index from 0 to 3 into textViews, tvMenuName, ivns, ivss and the TabHost; switchTab and
	 * onClick keep it equal to the TabHost's current tab so later clicks compare against the right
	 * page.
	 */
	private int current_index = 0; // 当前选中的页面 ，默认为第0个tab

	private ImageView ivBack,ivGame;
	private ImageView ibMore; // 菜单选项
	private TextView[] textViews;
	private TextView[] tvMenuName;
	private ImageView ivRecommand;
	/**
	 * 菜单选项的popupwindow
	 */
	private static PopupWindow menu;
	/**
	 * Filled in findViews with tabs added in order 0 to 3, the same order as textViews and the
	 * drawable arrays, so one index names the same page everywhere.
	 */
	private TabHost tabHost;
	
	/** 是否是logo界面过来 */
	public boolean isFromLogo = false;

	/** 检查更新时的加载对话框 */
	protected Dialog progressDialog;

	/** 是否为重新测试 */
	public static boolean isTestAgain = false;

	/**
	 * 检查更新回调的Handler
	 */
	private Handler handler = new Handler() {
		// Runs on the main thread because the Handler is created in a field initializer while the
		// activity is built there, so the update helper is started from the UI thread even though
		// the request comes from a background thread.
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case CHECK_UPDATE:
					// Automatic path: passes false as the last argument where the menu check
					// passes true, and leaves every callback empty because no loading dialog was
					// opened for it.
					new UpdateHelper(MainActivity.this, new UpdateListener() {
						@Override
						public void runBackstage() {

						}

						@Override
						public void runNoUpdate() {

						}

						@Override
						public void runAfterUpdate() {

						}

						@Override
						public void error() {

						}
					},false).checkUpdate();
					break;
			}

			super.handleMessage(msg);
		}

	};

	/**
	 * 关闭菜单
	 */
	public static void closeMenu() {
		// Used by child tabs right after isMenuShow returned true; the popup only exists once
		// findViews has run.
		menu.dismiss();
	}

	/**
	 * 关闭加载对话框
	 */
	private void closeProgressDialog() {
		// Several update callbacks lead here, so the check avoids acting on a dialog that was
		// never created or is already closed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 获取数据，从intent获取
	 */
	private void getDataFromIntent() {
		// Defaults: tab 0, isTestAgain false, and isFromLogo true, so an intent without extras
		// counts as coming from the logo screen and allows the automatic update check.
		current_index = getIntent().getIntExtra("current_index", 0); // 获取要显示的tab页面
		isTestAgain = getIntent().getBooleanExtra("isTestAgain", false);
		isFromLogo = getIntent().getBooleanExtra("isFromLogo", true);
	}


	/**
	 * 初始化，主要是从数据库获取性能测试和硬件测试的信息
	 */
	private void initData() {
		new ProcessDataHelper(this).initTestResult();
	}

	/**
	 * 判断菜单是否显示
	 */
	public static boolean isMenuShow() {
		// Static so child tab activities can ask from their own key handling; returns false before
		// any MainActivity has built its popup.
		return menu != null && menu.isShowing();
	}

	/**
	 * 恢复数据
	 * 
	 * @param savedInstanceState
	 */
	private void resotrData(Bundle savedInstanceState) {
		// Runs after getDataFromIntent, so saved values replace the intent's; e.g. an intent
		// asking for tab 0 with a saved index of 2 reopens on tab 2.
		if (savedInstanceState != null) {
			 current_index = savedInstanceState.getInt("current_index", 0);
			isTestAgain = savedInstanceState.getBoolean("isTestAgain", false);
			// isFromLogo is not saved in onSaveInstanceState; forcing false keeps a recreated
			// activity from repeating the automatic update check.
			isFromLogo = false; // 恢复过来的，都不是从logo过来的
			LOG.I(TAG, "current_index : " + current_index);

		}
		initData(); // 初始化，因为可能是从系统回收而重新启动的，所以在检查一下
	}

	/**
	 * 设置点击侦听器
	 */
	private void setListeners() {
		textViews[0].setOnClickListener(this);
		textViews[1].setOnClickListener(this);
		textViews[2].setOnClickListener(this);
		textViews[3].setOnClickListener(this);
		ibMore.setOnClickListener(this);
		ivGame.setOnClickListener(this);
		ivRecommand.setOnClickListener(this);
	}

	/**
	 * 显示加载对话框
	 */
	private void showProgressDialog(Context context) {
		View viewLoading = null;

		// The dialog is built once and reused by later calls.
		if (!isFinishing() && progressDialog == null) {
			viewLoading = View.inflate(context, R.layout.layout_loading, null);
			progressDialog = new Dialog(context, R.style.mydialog);
			progressDialog.setContentView(viewLoading);
		}
		progressDialog.show();
	}

	/**
	 * 查找View
	 */
	@SuppressWarnings("deprecation")
	protected void findViews() {
		// The indicators are plain labels; the visible tab bar is the set of custom TextViews
		// found below.
		tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("tab0").setIndicator("tab0").setContent(new Intent(this,ActivityMultipleTest.class)));
		tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("tab1").setContent(new Intent(this, ActivityHardwareTest.class)));
		tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("tab2").setContent(new Intent(this, ActivityAppTest.class)));
		tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("tab3").setContent(new Intent(this, ActivitySystemInfo.class)));

		
		ivRecommand = (ImageView)findViewById(R.id.recommand_software);
		
		textViews = new TextView[4];
		textViews[0] = (TextView) findViewById(R.id.vBottomMT);
		textViews[1] = (TextView) findViewById(R.id.vBottomHT);
		textViews[2] = (TextView) findViewById(R.id.vBottomAT);
		textViews[3] = (TextView) findViewById(R.id.vBottomSI);

		tvMenuName = new TextView[4];
		tvMenuName[0] = (TextView) findViewById(R.id.tv_main_layout_menu01);
		tvMenuName[1] = (TextView) findViewById(R.id.tv_main_layout_menu02);
		tvMenuName[2] = (TextView) findViewById(R.id.tv_main_layout_menu03);
		tvMenuName[3] = (TextView) findViewById(R.id.tv_main_layout_menu04);

		// switchTab needs the tabs, textViews and tvMenuName already set, so it runs only after
		// all three are filled; it shows the tab chosen from the intent or saved state.
		switchTab(current_index);

		ivBack = (ImageView) findViewById(R.id.iv_titlebar_back);
		ivBack.setVisibility(View.GONE);
		ivGame = (ImageView) findViewById(R.id.iv_titlebar_game);
		ibMore = (ImageView) findViewById(R.id.iv_titlebar_more);

		View viewMenu = View.inflate(this, R.layout.layout_popupwindow_more, null);
		Button btnTransparent = (Button) viewMenu.findViewById(R.id.btn_transparent);
		Button btnAbout = (Button) viewMenu.findViewById(R.id.btn_about);
		Button btnUpdate = (Button) viewMenu.findViewById(R.id.btn_update);
		Button btnExit = (Button) viewMenu.findViewById(R.id.btn_exit);
		Button btnRecommandApp = (Button) viewMenu.findViewById(R.id.btn_recommand_app);
		Button btnAgreement = (Button) viewMenu.findViewById(R.id.btn_agreement);
		Button btnFeedback = (Button) viewMenu.findViewById(R.id.btn_feedback);
		
		// The background drawable together with setOutsideTouchable lets a touch outside the popup
		// close it.
		menu = new PopupWindow(viewMenu, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		menu.setBackgroundDrawable(new BitmapDrawable());
		menu.setOutsideTouchable(true);

		menu.setAnimationStyle(R.style.mypopwindow_anim_style);
		btnAbout.setOnClickListener(this);
		btnTransparent.setOnClickListener(this);
		btnExit.setOnClickListener(this);
		btnUpdate.setOnClickListener(this);
		btnFeedback.setOnClickListener(this);
		btnAgreement.setOnClickListener(this);
		btnRecommandApp.setOnClickListener(this);

	}

	/**
	 * 监听函数区域
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();

		// Only the four bottom-bar cases change next_index; every other click, menu items
		// included, leaves it equal to current_index and so reaches the else branch below.
		int next_index = current_index;
		switch (id) {
		// 当点击空白区域菜单取消
			case R.id.btn_transparent:
				menu.dismiss();
				break;
	
			// 点击应用推荐
			case R.id.btn_recommand_app:
				menu.dismiss();
				startActivity(new Intent(MainActivity.this, RecommandAppActivity.class));
				overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
				break;
	
			// 点击菜单关于，并跳转到关于页面
			case R.id.btn_about:
				menu.dismiss();
				startActivity(new Intent(MainActivity.this, ActivityAboutYingYan.class));
				overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
				break;
	
			// 点击检查更新
			case R.id.btn_update:
				// The dialog is shown before the network test so both outcomes close it: without a
				// connection it closes at once with a toast, otherwise each of the four callbacks
				// closes it.
				showProgressDialog(this);
				menu.dismiss();
				if (NetHelper.networkState(getApplicationContext())) {
					new UpdateHelper(this, new UpdateListener() {
						@Override
						public void runNoUpdate() {
							closeProgressDialog();
						}
	
						@Override
						public void runBackstage() {
							closeProgressDialog();
						}
	
						@Override
						public void runAfterUpdate() {
							closeProgressDialog();
						}
	
						@Override
						public void error() {
							Toast.makeText(getApplicationContext(),
								R.string.net_timeout, Toast.LENGTH_SHORT)
								.show();
							closeProgressDialog();
						}
					},true).checkUpdate();
				} else {
					closeProgressDialog();
					Toast.makeText(getApplicationContext(),
							getString(R.string.net_error), Toast.LENGTH_LONG)
							.show();
				}
	
				break;
			//点击免责声明
			case R.id.btn_agreement:
				menu.dismiss();
				Intent intentAgreement = new Intent(MainActivity.this, AgreementActivity.class);
				startActivity(intentAgreement);
				overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
				break;
			//点击意见反馈界面
			case R.id.btn_feedback:
				menu.dismiss();
				Intent intentFeedback = new Intent(MainActivity.this, FeedbackActivity.class);
				startActivity(intentFeedback);
				overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
				break;
	
			// 点击退出
			case R.id.btn_exit:
				menu.dismiss();
				CustomApplication.exitApplication();
				break;
	
			// 点击右上角的菜单
			case R.id.iv_titlebar_more:
				// The title-bar button toggles the popup, anchoring it at the top right or
				// dismissing it if already open.
				if (!menu.isShowing()) {
					menu.showAtLocation(ibMore, Gravity.RIGHT | Gravity.TOP, 0, 0);
				} else {
					menu.dismiss();
				}
	
				break;
	
			// 点击游戏加速
			case R.id.iv_titlebar_game:
				Intent itemIntent = new Intent();
				itemIntent.setClassName("com.sollalix.gamecloud", "com.sollalix.gamecloud.activity.MainActivityGroup");
				try {
					startActivity(itemIntent);
				} catch (ActivityNotFoundException e) {
					// Companion game app is not installed; the tap does nothing.
				}
				break;
				
			case R.id.recommand_software:
				//点击应用推荐
				new YZYAppWall(this, null, "").showAppWall(R.anim.base_slide_right_in,R.anim.base_slide_out,false);
				break;
	//-----------------------------tab点击事件------------------------------------
			case R.id.vBottomMT:
				next_index = 0;
				break;
			case R.id.vBottomHT:
				next_index = 1;
				break;
			case R.id.vBottomAT:
				next_index =2;
				break;
			case R.id.vBottomSI:
				next_index = 3;
				break;
	//------------------------------------------------------------------------------
		}

		// Tab change swaps backgrounds of the old and new items only, then moves the TabHost; e.g.
		// from 1 to 3, textViews[1] gets ivns[1] and textViews[3] gets ivss[3]. Equal indices
		// instead notify the listener, if one is set.
		if (current_index != next_index) {
			textViews[current_index].setBackgroundResource(ivns[current_index]);
			textViews[next_index].setBackgroundResource(ivss[next_index]);
			tabHost.setCurrentTab(next_index);
			current_index = next_index;
		} else {
			if(clickListener != null)
				clickListener.onClicked(next_index);
		}
	}
	
	public interface OnBottomIconClickListener{
		public void onClicked(int index);
	}
	/**
	 * Set by child tab activities through setOnBottomIconClicked; null until one registers, and
	 * each registration replaces the previous one.
	 */
	private OnBottomIconClickListener clickListener = null;

	public void setOnBottomIconClicked(OnBottomIconClickListener LocalClickListener){
		this.clickListener = LocalClickListener;
	}

	/**
	 * 生命周期区域
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 // Captured before any setup so both the update-check delay and the measured start
		 // duration count from this point.
		 long startTime = System.currentTimeMillis();

		// 获取intent传过来的数据
		getDataFromIntent();

		// 恢复数据
		resotrData(savedInstanceState);
		
		
		MobclickAgent.onError(this);
		// Registered with the application so exitApplication can finish it; onDestroy removes it
		// again.
		CustomApplication.addActivity(this);
		CustomApplication.mainActivity = this;
		setContentView(R.layout.main_layout);
		
		//初始化
		findViews();
		setListeners();

		// 初始化，因为可能是从系统回收而重新启动的，所以在检查一下
		initData();
		 // For a re-run, clears the stored-result flag for tab 0 or tab 1 only; any other index
		 // keeps its flags.
		 if (isTestAgain) {
			//某一个测试再测一遍时，要重置一下盘
			switch(current_index){
			 case 0://性能测试
			 CustomApplication.IS_HAVE_MULTIPLE_TEST_RESULT = false;
			 break;
			 case 1://硬件测试
			 CustomApplication.IS_HAVE_HARDWARE_TEST_RESULT = false;
			 break;
			}
		 }
		 

		// 仅在此界面启动时才检查更新，由手动触发的检查更新不会进入此入口。
		 if (isFromLogo&&NetHelper.networkState(getApplicationContext())) {
			 new Thread(){
				 @Override
				public void run() {
					// Tops the wait up to 4000 ms after startTime: if 1500 ms have passed it
					// sleeps 2500 ms, and if 4000 ms or more have passed it posts at once.
					long contrast = System.currentTimeMillis() - startTime;
					if(contrast <= 4000l){
						SystemClock.sleep(4000l - contrast);
					}
					 handler.sendEmptyMessage(CHECK_UPDATE);
					 
					super.run();
				}
			 }.start();
		 }
		 
        AppResponseHelper responseHelper = new AppResponseHelper();
		// Elapsed onCreate time in milliseconds, truncated to int, stored in settings and handed
		// to the upload helper; the delayed update check runs on its own thread and is not
		// included.
		int asLongAs = (int) (System.currentTimeMillis() - startTime);
		SettingPrefrenceUtils.saveStartTime(getApplicationContext(), asLongAs);
		responseHelper.upLoad(this, asLongAs);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CustomApplication.removeActivityByName(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		
		//友盟 统计时长
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);
	}

	/**
	 * 保存数据
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keys match those read back in resotrData; isFromLogo is not written, and resotrData sets
		// it to false on restore.
		outState.putInt("current_index", current_index);
		outState.putBoolean("isTestAgain", isTestAgain);
		// 保存数据调用的时机，在onPause之后，onStop之前。
		LOG.I(TAG, "MainActivity saveInstanceState");
		super.onSaveInstanceState(outState);
	}

	/**
	 * tab切换
	 * 
	 * @param which
	 */
	public void switchTab(int which) {
		// tab切换
		for (int i = 0; i < textViews.length; i++) {
			// Every item is reset to its normal drawable and grey text first, so exactly one item
			// ends highlighted whatever was selected before.
			textViews[i].setBackgroundResource(ivns[i]);
			tvMenuName[i].setTextColor(Color.parseColor("#dcdcdc"));
		}

		tvMenuName[which].setTextColor(Color.WHITE);
		textViews[which].setBackgroundResource(ivss[which]);
		tabHost.setCurrentTab(which);

		current_index = which;
	}
}
