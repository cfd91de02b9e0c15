/*
 * Gives the CPU test item a view that passes its context and info provider to the base view and
 * does nothing with step or end data.
 */
package com.sollalix.testonetest.performance.testitems;

import android.content.Context;

import com.sollalix.testonetest.performance.TestInfoProvider;
import com.sollalix.testonetest.performance.TestItemView;

import java.util.HashMap;

public class CpuTestItemView extends TestItemView {
	
	public CpuTestItemView(Context context, TestInfoProvider testInfoProvider) {
		super(context, testInfoProvider);
	}

	@Override
	public void step(HashMap<String, String> data) {
	}
	
	@Override
	public void end(HashMap<String, String> data) {
	}

}
