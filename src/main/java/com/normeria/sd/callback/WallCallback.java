package com.normeria.sd.callback;

import java.util.List;

/**
 * 积分墙一页条目加载的回调
 */
public interface WallCallback {
	void onLoaded(int page, List apps);

	void onFailed(int page);
}
