// Stand-in for the New Relic Android agent's NewRelic: only the calls the app makes. Sends nothing.
package com.newrelic.agent.android;

import android.content.Context;

public class NewRelic {

	public static NewRelic withApplicationToken(String token) {
		return new NewRelic();
	}

	public void start(Context context) {
	}
}
