package com.normeria.sd.util;

import android.content.Context;
import android.os.Handler;

/**
 * 接收下载、安装状态消息的Handler
 */
public class StateObserver {

	Handler handler;

	public void setHandler(Context context, Handler handler) {
		this.handler = handler;
	}
}
