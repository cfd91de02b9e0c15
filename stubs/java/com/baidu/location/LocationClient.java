// Stand-in for the Baidu location SDK's LocationClient (v2.9 API): only the calls the app makes.
// A device service that can't be had here: the position comes from system properties instead.
// start() reports one fix to the registered listeners on the main thread, and only when both
// baidu.location.latitude and baidu.location.longitude are set (decimal degrees); without them
// it reports nothing. baidu.location.address gives the address string, returned when the
// option's address type is "all". The fix's type is 61 (GPS) when the option opens GPS, else
// 161 (network).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				report();
			}
		});
	}

	public void stop() {
		started = false;
	}

	private void report() {
		String latitude = System.getProperty("baidu.location.latitude");
		String longitude = System.getProperty("baidu.location.longitude");
		if (!started || latitude == null || longitude == null) {
			return;
		}
		BDLocation location = new BDLocation(Double.parseDouble(latitude), Double.parseDouble(longitude),
				option.openGps ? 61 : 161,
				"all".equals(option.addrType) ? System.getProperty("baidu.location.address") : null);
		// a listener may unregister itself while being told
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
	}
}
