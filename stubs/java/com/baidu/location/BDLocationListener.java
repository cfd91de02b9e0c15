// Stand-in for the Baidu location SDK's BDLocationListener (v2.9 API), told of fixes by LocationClient.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation poiLocation);
}
