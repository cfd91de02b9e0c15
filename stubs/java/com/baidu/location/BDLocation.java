// Stand-in for the Baidu location SDK's BDLocation (v2.9 API): a fix as LocationClient reports it,
// with only the getters the app calls.
package com.baidu.location;

public class BDLocation {

	private final double latitude;
	private final double longitude;
	private final int locType;
	private final String addrStr;

	BDLocation(double latitude, double longitude, int locType, String addrStr) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.locType = locType;
		this.addrStr = addrStr;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public int getLocType() {
		return locType;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
