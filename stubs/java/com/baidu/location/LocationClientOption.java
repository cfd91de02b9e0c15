// Stand-in for the Baidu location SDK's LocationClientOption (v2.9 API): only the setters the app calls.
// LocationClient reads the GPS switch and the address type; the other settings have no effect here.
package com.baidu.location;

public class LocationClientOption {

	boolean openGps;
	String addrType;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setServiceName(String serviceName) {
	}

	public void setPoiExtraInfo(boolean poiExtraInfo) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setPriority(int priority) {
	}

	public void setTimeOut(int timeOut) {
	}

	public void setPoiNumber(int poiNumber) {
	}

	public void disableCache(boolean disableCache) {
	}
}
