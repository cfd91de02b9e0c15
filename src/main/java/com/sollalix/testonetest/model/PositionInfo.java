package com.sollalix.testonetest.model;

/**
 * 位置信息. MyHttpRequest sends it by its field names: latitude, longitude, position.
 */
public class PositionInfo {
	private String latitude;
	private String longitude;
	private String position;

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setPosition(String position) {
		this.position = position;
	}
}
