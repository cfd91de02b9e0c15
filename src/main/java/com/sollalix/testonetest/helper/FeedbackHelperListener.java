/*
 * Called when a feedback request has finished, whether it succeeded or failed.
 */
package com.sollalix.testonetest.helper;

/**
 * 
 * 反馈请求结束后的回调
 * 
 */
public interface FeedbackHelperListener {
	void complete();
}
