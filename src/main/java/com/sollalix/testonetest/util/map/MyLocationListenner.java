/*
 * Takes a single location fix. The first non-null result is stored through SettingPrefrenceUtils,
 * and any location result, even null, unregisters the listener and stops the owning Location's
 * client.
 */
package com.sollalix.testonetest.util.map;

import com.sollalix.testonetest.util.SettingPrefrenceUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class MyLocationListenner implements BDLocationListener {
	final Location location;

	public MyLocationListenner(Location location) {
		this.location = location;
	}

	@Override
	public void onReceiveLocation(BDLocation result) {

		if (null == result) {
			location.mLocationClient.unRegisterLocationListener(location.myListener);
			location.mLocationClient.stop();
		} else {
			// Coordinates are stored as Double.toString text, longitude first; for example 116.4
			// becomes "116.4".
			SettingPrefrenceUtils.saveLocalLocation(location.context, result.getLongitude() + "", result.getLatitude() + "");
			if (result.getLocType() == 161) {// 地址
				SettingPrefrenceUtils.saveStrLocation(location.context, result.getAddrStr());
			}
			location.mLocationClient.unRegisterLocationListener(location.myListener);
			location.mLocationClient.stop();
		}
	}
	
	
	@Override
	public void onReceivePoi(BDLocation poiResult) {
		// A non-null POI result is ignored, and the client keeps running.
		if (null == poiResult) {
			location.mLocationClient.unRegisterLocationListener(location.myListener);
			location.mLocationClient.stop();
		}
	}

}
