/*
 * Treats a reading above 15 on any sensor axis as a shake while MainTabActivity shows flipper
 * child 2. A shake plays a sound, vibrates for 100 ms, switches to child 3 and starts searchPKer.
 * The byte constructor delegates to the private one.
 */
package com.sollalix.testonetest.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.LOG;

/**
 * The shake sensor listener of {@link MainTabActivity}.
 */
final class ShakeSensorListener implements SensorEventListener {
	
	private ShakeSensorListener(MainTabActivity mainTabActivity) {
		this.activity = mainTabActivity;
	}

	ShakeSensorListener(MainTabActivity mainTabActivity, byte unused) {
		this(mainTabActivity);
	}
	
	/** The MainTabActivity. */
	final MainTabActivity activity;
	
	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		float[] values = event.values; 
        if(activity.viewFlipper.getDisplayedChild() == 2) {  
            // Only positive values are tested, so a strong negative reading on any axis does not
            // trigger.
            if (values[0] > 15 || values[1] > 15 || values[2] > 15) {  
            	LOG.e("SensorListener", "Shake");
            	CommonUtil.playSound(activity);
            	CommonUtil.vibrate(activity, 100L);
            	// Switching to child 3 before searching makes further events fail the child-2
            	// check, so one shake starts a single search.
            	activity.viewFlipper.setDisplayedChild(3);
            	activity.searchPKer();  
            }
        }
	}
}
