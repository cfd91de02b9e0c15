/*
 * Wraps a Baidu LocationClient with MyLocationListenner registered; the listener and NotifyLister
 * reach its client, context and vibrator through these public fields.
 */
package com.sollalix.testonetest.util.map;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;

import com.baidu.location.LocationClient;

public class Location extends Application {

	public LocationClient mLocationClient = null;
	/**
	 * Initialised before the constructor body, so it already refers to this instance when it is
	 * registered.
	 */
	public MyLocationListenner myListener = new MyLocationListenner(this);
	public NotifyLister mNotifyer = null;
	public Vibrator mVibrator01;
	public Context context;

	

	public Location(Context context) {
		super();
		this.context = context;
		mLocationClient = new LocationClient(this.context);

		// 注册监听函数
		mLocationClient.registerLocationListener(myListener);
	}

	public MyLocationListenner getLocationListener() {

		return myListener;
	}

	@Override
	public void onCreate() {
		mLocationClient = new LocationClient(Location.this);
		mLocationClient.registerLocationListener(myListener);
		super.onCreate();
	}
}
