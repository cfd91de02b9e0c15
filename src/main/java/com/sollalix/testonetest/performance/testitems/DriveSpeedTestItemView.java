/*
 * Display for the storage speed test. Both step and end have empty bodies, so this class shows
 * none of the result maps handed to it.
 */
package com.sollalix.testonetest.performance.testitems;

import android.content.Context;

import com.sollalix.testonetest.performance.TestInfoProvider;
import com.sollalix.testonetest.performance.TestItemView;

import java.util.HashMap;

public class DriveSpeedTestItemView extends TestItemView {

	public DriveSpeedTestItemView(Context context, TestInfoProvider infoProvider) {
		super(context, infoProvider);
	}

	@Override
	public void end(HashMap<String, String> result) {
		
	}

	@Override
	public void step(HashMap<String, String> result) {
				
	}
	
}
