package com.normeria.sd.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.normeria.sd.signin.SignInHelper;

/**
 * 后台服务：启动时签到、上报页面计数，并补报未上报的记录
 */
public class RunningService extends Service {

	//下载任务状态有变化
	public static volatile boolean stateChanged = false;

	@Override
	public void onCreate() {
		super.onCreate();
		new Thread() {
			@Override
			public void run() {
				SignInHelper.checkSignIn(getApplicationContext());
				new SignInHelper(getApplicationContext()).startReporting();
			}
		}.start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
