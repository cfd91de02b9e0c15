// Stand-in for the Baidu location SDK's BDNotifyListener (v2.9 API): told when the device nears a set
// position. The app subclasses it but registers none, so this stand-in never calls it.
package com.baidu.location;

public abstract class BDNotifyListener {

	public void onNotify(BDLocation location, float distance) {
	}
}
