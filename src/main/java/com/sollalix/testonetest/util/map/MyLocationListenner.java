package com.sollalix.testonetest.util.map;

import com.sollalix.testonetest.util.SettingPrefrenceUtils;
import com.baidu.location.a;
import com.baidu.location.c;

public class MyLocationListenner implements c {
	final Location location;

	public MyLocationListenner(Location location) {
		this.location = location;
	}

	@Override
	public void onReceiveLocation(a result) {

		if (null == result) {
			location.mLocationClient.c(location.myListener);
			location.mLocationClient.c();
		} else {
			SettingPrefrenceUtils.saveLocalLocation(location.context, result.a() + "", result.b() + "");
			if (result.d() == 161) {// 地址
				SettingPrefrenceUtils.saveStrLocation(location.context, result.b.g);
			}
			location.mLocationClient.c(location.myListener);
			location.mLocationClient.c();
		}
	}
	
	
	@Override
	public void onReceivePoi(a poiResult) {
		if (null == poiResult) {
			location.mLocationClient.c(location.myListener);
			location.mLocationClient.c();
		}
	}

}
