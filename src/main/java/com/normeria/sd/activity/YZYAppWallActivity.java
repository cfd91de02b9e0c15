/*
 * Hosts the app wall screen: onCreate stacks a loading view and a WallController inside a
 * WallLayout, publishes this instance in the static current field and starts a load thread.
 * updateAppInfo lets outside code replace entries in the shown instance's items list. refresh asks
 * the controller's active page to reload. A Back press leaves the wall, first opening
 * YZYAppWall.callbackClass when one is set.
 */
package com.normeria.sd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.Window;

import com.normeria.sd.YZYAppWall;
import com.normeria.sd.entity.AppInfo2;
import com.normeria.sd.loader.WallLoader;
import com.normeria.sd.callback.WallCallback;
import com.normeria.sd.util.Logger;
import com.normeria.sd.config.AppKeyChecker;
import com.normeria.sd.view.WallController;
import com.normeria.sd.view.WallLayout;
import com.normeria.sd.view.WallLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分墙Activity
 */
public class YZYAppWallActivity extends Activity {

	//加载器
	WallLoader wallLoader;
	/**
	 * Counts started loads: startLoading adds one per call and resetPendingLoads sets it back to
	 * zero.
	 */
	int pendingLoads = 0;
	List items = new ArrayList();
	int pageIndex = 0;   //当前显示到哪页;			
	//待展示的页列表
	ArrayList pageList = new ArrayList(); 
	//加载任务管理
	WallController wallController;
	//外层容器层
	WallLayout wallLayout;
	Handler handler = new WallMessageHandler(this);
	//加载积分墙条目的回调
	WallCallback callback = new WallResultListener(this);
	
	final void startLoading() {
		++pendingLoads;
		Thread t = new WallLoadThread(this);
		t.start();
	}

	static void startPageLoading(YZYAppWallActivity activity) {
		new WallPageLoadThread(activity).start();
	}

	static void resetPendingLoads(YZYAppWallActivity activity) {
		activity.pendingLoads = 0;
	}

	//当前显示的积分墙，供不在屏幕上的条目更新
	static YZYAppWallActivity current;

	/**
	 * Replaces every entry whose app id matches, not only the first, and does nothing before any
	 * wall has been created. Each element is cast to AppInfo2, so items must hold only that type.
	 */
	public static void updateAppInfo(int appId, AppInfo2 appInfo) {
		if (current == null) return;
		for (int i = 0; i < current.items.size(); i++) {
			if (((AppInfo2) current.items.get(i)).getAppId() == appId) {
				current.items.set(i, appInfo);
			}
		}
	}
	
	/**
	 * 刷新数据
	 */
		public final void refresh(int timeoutMS) {
			// Nothing is reloaded while the controller has no active page.
			if(wallController.getActivePage()!=null){
			wallController.getActivePage().reload(timeoutMS);
			}
		}

	/**
	 * 重写按键事件
	 */
	public boolean dispatchKeyEvent(KeyEvent event){
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Only the key-down half of Back is consumed here; other Back actions and all other
			// keys go to the default handling.
			if( event.getAction() == KeyEvent.ACTION_DOWN){
				if (YZYAppWall.callbackClass != null) {
					startActivity( new Intent(YZYAppWallActivity.this , YZYAppWall.callbackClass) );
				}
				finish();
				return true;
			}
		}  
		return super.dispatchKeyEvent(event);
	}
	
	
	
	/**
	 * Activity Created
	 * load data when oncreate
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Logger.debug) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			Debug.startMethodTracing("gamelife_SDK");
		}
		// The theme and window feature are set before setContentView below, because Android
		// rejects window feature requests once content is set.
		this.setTheme(android.R.style.Theme_Light_NoTitleBar);
		//去标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		wallLayout = new WallLayout(this) ;
		WallLoadingView hLayout = new WallLoadingView(this) ;
		wallLayout.addView(hLayout) ;
		
		wallController = new WallController( this );
        
		wallLayout.addView( wallController ) ;
		setContentView(wallLayout) ;
		// Set before startLoading so that updateAppInfo can find this instance once loading
		// begins.
		current = this;
    	
        //初始化积分墙数据加载器后，进行正式数据的加载
		startLoading();
	}

	/**
	 * Activity Destroy
	 */
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Activity Pause
	 */
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Creates the YZYAppWall and checks the app key only while its static activity is unset; a
		// missing key is only logged.
		if (YZYAppWall.activity == null) {
			new YZYAppWall(this);
			AppKeyChecker.init(this);
			
			if(!AppKeyChecker.hasAppKey()){
				Logger.log("YZYAppWallActivity","获取APPEMS_APPKEY失败，请检查AndroidManifest文件中配置！！！", 0);
			}
		}
		super.onResume();
	}

	
	
	
	
}
