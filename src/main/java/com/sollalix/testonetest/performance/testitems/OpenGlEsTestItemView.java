/*
 * Surface view for the 3D test, built on GlTestItemView. Both step and end have empty bodies, so
 * this class shows none of the result maps handed to it.
 */
package com.sollalix.testonetest.performance.testitems;

import android.content.Context;

import com.sollalix.testonetest.performance.GlTestItemView;
import com.sollalix.testonetest.performance.TestInfoProvider;

import java.util.HashMap;

public class OpenGlEsTestItemView extends GlTestItemView {
	
	public OpenGlEsTestItemView(Context context,
			TestInfoProvider testInfoProvider) {
		super(context, testInfoProvider);
		
	}

	@Override
	public void end(HashMap<String, String> result) {
		
	}

	@Override
	public void step(HashMap<String, String> result) {
				
	}
	
}
