// Stand-in for the Getui (igexin) push SDK's MessageManager: only the calls the app makes. Registers nothing, sends nothing.
package com.igexin.slavesdk;

import android.content.Context;

public class MessageManager {

	private static final MessageManager INSTANCE = new MessageManager();

	public static MessageManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
	}
}
