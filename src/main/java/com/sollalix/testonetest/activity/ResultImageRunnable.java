/*
 * Sets imageView to the resource whose id is a fixed base id plus index, so consecutive indexes
 * select consecutive resource ids; the result field is not read.
 */
package com.sollalix.testonetest.activity;

import android.widget.ImageView;

final class ResultImageRunnable implements Runnable {
	final AbstractTestResult result;
	private final ImageView imageView;
	private final int index;

	ResultImageRunnable(AbstractTestResult result, ImageView imageView, int index) {
		this.result = result;
		this.imageView = imageView;
		this.index = index;
	}

	@Override
	public void run() {
		imageView.setImageResource(2130837675 + index);
	}
}
