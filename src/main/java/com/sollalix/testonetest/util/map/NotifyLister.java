/*
 * Vibrates for one second on every notification, whatever the distance; mVibrator01 on the
 * Location must be assigned before one arrives.
 */
package com.sollalix.testonetest.util.map;

import com.baidu.location.BDLocation;
import com.baidu.location.BDNotifyListener;

public class NotifyLister extends BDNotifyListener {
	final Location location;
	
	public NotifyLister(Location location) {
		super();
		this.location = location;
	}

	
	@Override
	public void onNotify(BDLocation mlocation, float distance) {
		location.mVibrator01.vibrate(1000);// 振动提醒已到设定位置附近
	}
}
