package com.sollalix.testonetest.util.map;

import com.baidu.location.a;
import com.baidu.location.d;

public class NotifyLister extends d {
	final Location location;
	
	public NotifyLister(Location location) {
		super();
		this.location = location;
	}

	
	@Override
	public void onNotify(a mlocation, float distance) {
		location.mVibrator01.vibrate(1000);// 振动提醒已到设定位置附近
	}
}
