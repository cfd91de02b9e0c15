package com.sollalix.testonetest.util.map;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;

import com.baidu.location.e;

public class Location extends Application {

	public e mLocationClient = null;
	public MyLocationListenner myListener = new MyLocationListenner(this);
	public NotifyLister mNotifyer = null;
	public Vibrator mVibrator01;
	public Context context;

	

	public Location(Context context) {
		super();
		this.context = context;
		mLocationClient = new e(this.context);

		// 注册监听函数
		mLocationClient.b(myListener);
	}

	public MyLocationListenner getLocationListener() {

		return myListener;
	}

	@Override
	public void onCreate() {
		mLocationClient = new e(Location.this);
		mLocationClient.b(myListener);
		super.onCreate();
	}
}
