package com.sollalix.testonetest.util.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.baidu.location.LocationClientOption;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocationTest {

	@After
	public void clearFix() {
		System.clearProperty("baidu.location.latitude");
		System.clearProperty("baidu.location.longitude");
		System.clearProperty("baidu.location.address");
	}

	@Test
	public void networkFixIsSavedAsLongitudeLatitudeAndAddress() {
		System.setProperty("baidu.location.latitude", "39.9");
		System.setProperty("baidu.location.longitude", "116.4");
		System.setProperty("baidu.location.address", "北京市东城区");
		Context context = RuntimeEnvironment.getApplication();
		Location location = new Location(context);
		LocationClientOption option = new LocationClientOption();
		option.setAddrType("all");
		location.mLocationClient.setLocOption(option);
		location.mLocationClient.start();
		shadowOf(Looper.getMainLooper()).idle();

		HashMap<String, String> saved = SettingPrefrenceUtils.getLocalLocationParam(context);
		assertEquals("116.4", saved.get("longitude"));
		assertEquals("39.9", saved.get("latitude"));
		assertEquals("北京市东城区", SettingPrefrenceUtils.getStrLocation(context));
	}
}
